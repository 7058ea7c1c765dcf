/*
 * Receives UDP datagrams, unicast or multicast, on a background thread and passes each whole
 * payload to read() callers. open() binds a socket to the URI's host and port, joins the group
 * when that address is multicast, and then starts ReceiveThread. ReceiveThread copies each
 * datagram into a PacketQueue that it shares with the reading thread. read() works through one
 * queued packet at a time across calls, using remaining and packetData to track the unread tail.
 * close() stops the thread, releases the socket and discards any queued packets.
 */
package app.media.fragment;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A UDP data source.
 *
 */
public final class UdpDataSource implements DataSource {

    /**
     * Thrown when IOException is encountered when reading from a {@link UdpDataSource}.
     */
    public static final class DataSourceException extends IOException {

        /**
         * Wraps the IOException as the cause, so callers see a single exception type from this
         * source.
         */
        public DataSourceException(IOException e) {
            super(e);
        }

    }

    /**
     * FIFO of copied datagrams that is shared between threads. The receive thread fills it and
     * read() drains it.
     */
    public class PacketQueue {
        private ArrayList<byte[]> packets = new ArrayList<byte[]>();
        private boolean endOfInput = false;

        public PacketQueue() {
        }

        public synchronized void enqueue(byte[] data, int offset, int len) {
            // If more than 10000 packets are still waiting, all of them are dropped before the new
            // one is added. This bounds memory, but the buffered data is lost.
            if (packets.size() > 10000) {
                packets.clear();
            }

            // The data must be copied because every receive reuses the same packet buffer. Storing
            // that array directly would let the next datagram overwrite it.
            byte[] buff = new byte[len];
            System.arraycopy(data, offset, buff, 0, len);
            packets.add(buff);
        }

        /**
         * Returns the oldest datagram, or null when the queue is empty. read() then checks the
         * end-of-input flag to tell an empty queue apart from a finished stream.
         */
        public synchronized byte[] dequeue() {
            if (packets.isEmpty())
                return null;
            return packets.remove(0);
        }

        public void clear() {
            packets.clear();
        }

        /**
         * Set only by the receive thread after repeated failures. Once it is set, read() turns an
         * empty queue into an exception instead of returning 0.
         */
        public void setEndOfInput() {
            endOfInput = true;
        }

        public boolean isEndOfInput() {
            return endOfInput;
        }
    }

    /**
     * The default socket timeout in milliseconds.
     */
    public static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 1000;
    /**
     * The default maximum datagram packet size, in bytes.
     */
    public static final int DEFAULT_MAX_PACKET_SIZE = 2000;

    private final TransferListener<? super UdpDataSource> listener;
    private final int timeoutMs;

    private InetAddress address;
    private InetSocketAddress socketAddress;
    private DatagramSocket socket;
    private MulticastSocket multicastSocket;
    private boolean opened;
    private PacketQueue queue;

    private Uri uri;
    /**
     * One packet and its backing buffer are reused for every receive. Capacity is maxPacketSize,
     * so a longer datagram is cut to that length by the socket.
     */
    private final DatagramPacket packet;
    private final byte[] buffer;

    private ReceiveThread receiveThread;

    /**
     * Count of bytes in packetData not yet returned by read(). Zero means the next read() takes a
     * new packet from the queue.
     */
    private int remaining;
    private byte[] packetData;

    /**
     * Loops on the socket and feeds the queue until it is stopped or until more than five receives
     * fail in a row.
     */
    private class ReceiveThread extends Thread {
        private UdpDataSource owner;
        private DataSpec dataSpec;
        private boolean stopped;
        private int errorCount;

        private boolean finished = false;

        public ReceiveThread(UdpDataSource owner, DataSpec dataSpec) {
            this.dataSpec = dataSpec;
            this.owner = owner;
            stopped = false;
            errorCount = 0;
        }

        @Override
        public void run() {
            while (!isStopped() && !finished) {
                try {
                    // Blocks for at most timeoutMs. A timeout throws SocketTimeoutException, which
                    // the catch below counts as a failure.
                    socket.receive(packet);

                    int packetSize = packet.getLength();
                    notifyBytesReceived(packetSize);
                    if (queue != null) {
                        // The whole datagram is queued, from offset 0 to its received length.
                        queue.enqueue(packet.getData(), 0, packetSize);
                    }

                    // Reset after each success, so only consecutive failures count.
                    errorCount = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCount++;
                    // With the default 1000 ms timeout, six silent seconds in a row bring
                    // errorCount to 6. That ends the loop and marks end of input.
                    if (errorCount > 5) {
                        stopped = true;
                        queue.setEndOfInput();
                    }
                }
            }
        }

        private boolean isStopped() {
            return stopped;
        }

        /**
         * Only sets the flag. The loop sees it at its next check, after the current receive
         * returns or throws.
         */
        public void requestStop() {
            stopped = true;
        }
    }

    /**
     * @param listener An optional listener.
     */
    public UdpDataSource(TransferListener<? super UdpDataSource> listener) {
        this(listener, DEFAULT_MAX_PACKET_SIZE);
    }

    /**
     * @param listener An optional listener.
     * @param maxPacketSize The maximum datagram packet size, in bytes.
     */
    public UdpDataSource(TransferListener<? super UdpDataSource> listener, int maxPacketSize) {
        this(listener, maxPacketSize, DEFAULT_SOCKET_TIMEOUT_MILLIS);
    }

    /**
     * Constructs a UdpDataSource.
     *
     * @param listener An optional listener.
     * @param maxPacketSize The maximum datagram packet size, in bytes.
     * @param timeoutMillis The socket timeout in milliseconds. A timeout of zero is interpreted
     *     as an infinite timeout.
     */
    public UdpDataSource(TransferListener<? super UdpDataSource> listener, int maxPacketSize,
                                int timeoutMillis) {
        this.listener = listener;
        this.timeoutMs = timeoutMillis;
        // Receive buffer shared by every datagram. Its size sets the largest datagram kept whole.
        buffer = new byte[maxPacketSize];
        packet = new DatagramPacket(buffer, 0, maxPacketSize);
        queue = new PacketQueue();
    }

    @Override
    public long open(DataSpec dataSpec) throws DataSourceException {
        // The socket binds locally to this host and port. The URI therefore names the local
        // address or multicast group to listen on, not a remote sender.
        uri = dataSpec.uri;
        String host = uri.getHost();
        int port = uri.getPort();

        // Clears the partial-packet state so a reopened source does not return bytes left over
        // from an earlier packet.
        remaining = 0;
        packetData = null;

        try {
            address = InetAddress.getByName(host);
            socketAddress = new InetSocketAddress(address, port);
            // For a multicast address, the socket binds to the group's port and joins the group so
            // that datagrams sent to it are delivered.
            if (address.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }
        } catch (IOException e) {
            throw new DataSourceException(e);
        }

        try {
            // The timeout keeps receive() from blocking forever, which lets the thread see the
            // stop flag. The larger receive buffer absorbs bursts while the reader lags behind.
            socket.setSoTimeout(timeoutMs);
            socket.setReceiveBufferSize(1638400);
            socket.setReuseAddress(true);
        } catch (SocketException e) {
            throw new DataSourceException(e);
        }

        // The opened flag gates onTransferEnd in close(), so each onTransferStart is matched by
        // one end call.
        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }

        // Started last, once the socket is configured, because the thread uses it straight away.
        receiveThread = new ReceiveThread(this, dataSpec);
        receiveThread.start();

        // length is unknown
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws DataSourceException {
        // A zero-length request returns at once and leaves the queue untouched.
        if (readLength == 0)
            return 0;

        // The next packet is taken only after the current one is fully used.
        if (remaining == 0) {
            packetData = queue.dequeue();
            if (packetData == null) {
                if (queue.isEndOfInput()) {
                    throw new DataSourceException(new IOException());
                } else {
                    // Returns 0 bytes when no datagram has arrived yet and input has not ended,
                    // instead of blocking.
                    return 0;
                }
            }
            remaining = packetData.length;
        }

        // Example: with a 1000-byte datagram and reads of 600, the first read copies bytes 0 to
        // 599 and leaves remaining at 400. The second read starts at offset 600 and copies 400
        // bytes.
        int packetOffset = packetData.length - remaining;
        final int bytesToRead = Math.min(remaining, readLength);
        System.arraycopy(packetData, packetOffset, buffer, offset, bytesToRead);
        remaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public void close() {
        // The stop is requested before the socket is closed. Closing it makes a blocked receive
        // throw, so the loop reaches its flag check.
        if (receiveThread != null) {
            receiveThread.requestStop();
            receiveThread = null;
        }

        uri = null;
        if (multicastSocket != null) {
            try {
                // Errors from leaving the group are ignored because the socket is closed next
                // anyway.
                multicastSocket.leaveGroup(address);
            } catch (IOException e) {
                // Do nothing.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        address = null;
        socketAddress = null;
        if (opened) {
            opened = false;
            if (listener != null) {
                listener.onTransferEnd(this);
            }
        }
        // Any packets still queued are discarded and their data is lost.
        if (queue != null) {
            queue.clear();
        }
        queue = null;
    }

    /**
     * Called from the receive thread, so the listener callback runs on that thread.
     */
    private void notifyBytesReceived(int received) {
        if (listener != null) {
            listener.onBytesTransferred(this, received);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

	@Override
	public Map<String, List<String>> getResponseHeaders() {
		return null;
	}

}
