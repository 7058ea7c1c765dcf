/*
 * Tracks the last continuity counter per packet id to count packets lost between two packets with
 * the same id, and measures time elapsed since the first timestamp after a reset.
 */
package app.media.fragment;

import android.util.Log;

import java.util.TreeMap;

public class PacketCounter {

    private TreeMap<Long, Long> lastCounters = new TreeMap<>();
    private long elapsed;
    private long baseTime;

    public PacketCounter()
    {
        reset();
    }

    /**
     * Returns 0 for an id seen for the first time, otherwise the gap, e.g. last 5 and counter 9
     * give 3 lost. A repeated or backward counter gives a negative gap, which is reported as 1.
     * The new counter is stored either way.
     */
    long checkCounter(long packetId, long counter, long timestamp)
    {
        long loss = 0;
        if( !lastCounters.containsKey( packetId ))
        {
            lastCounters.put(packetId, counter);
        }
        else
        {
            long last = lastCounters.get( packetId );
            if (last + 1 != counter)
            {
                loss = counter - last - 1;
                Log.e("MMTLog", "MMPT Packet Drop " + packetId + " :" + counter + " : " + last );
                if (loss < 0) {
                    Log.e("MMTLog", "warring pre packet_counter input " + counter + " : " + last );
                    loss = 1;
                }
            }
            lastCounters.put(packetId, counter);
        }

        if (baseTime == -1)
            baseTime = timestamp ;
        elapsed =  timestamp  - baseTime;

        return loss;
    }

    public void reset()
    {
        elapsed = 0;
        baseTime = -1;
        lastCounters.clear();
    }
}
