/*
 * Binder interface through which clients control the download service: start, stop and pause a
 * download, query its state and item, drive its notifications, and register callbacks as binder
 * objects. DownloaderServiceStub is the service-side base. Its asInterface returns the stub itself
 * for a caller in the same process, and otherwise a Proxy. The Proxy writes the interface token
 * and arguments into a Parcel, transacts with a fixed code and reads the reply, while onTransact
 * on the service side reads the arguments in the same order and calls the abstract methods. Both
 * sides must agree on the descriptor, the codes and the argument order, and a DownloadItem always
 * travels as a 1/0 presence flag followed by its parcel form.
 */
package com.evtavik.btvmobile.downloader.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtavik.btvmobile.downloader.DownloadItem;

/**
 * Description : DownloaderService가 바인딩한 클라이언트에게 제공하는 다운로드 제어 인터페이스입니다.
 */
public interface DownloaderService2 extends IInterface {

    /**
     * Across processes the boolean result is sent back as int 1 or 0.
     */
    boolean registerCallback(DownloaderCallback callback) throws RemoteException;

    boolean unregisterCallback(DownloaderCallback callback) throws RemoteException;

    void startDownload(DownloadItem item) throws RemoteException;

    void stopDownload() throws RemoteException;

    void pauseDownload() throws RemoteException;

    boolean isDownloading() throws RemoteException;

    DownloadItem getDownloadingItem() throws RemoteException;

    /**
     * The state goes over as a plain int; this interface gives its values no meaning.
     */
    void setMediaPlayerState(int state) throws RemoteException;

    /**
     * The item is written first and the title second, and onTransact reads them in that order.
     */
    void showDownloadNotification(DownloadItem item, String title) throws RemoteException;

    void failDownloadNotification(DownloadItem item) throws RemoteException;

    void cancelDownloadNotification(DownloadItem item) throws RemoteException;

    void cancelAllDownloadNotification() throws RemoteException;

    /**
     * Service side: onTransact unpacks each call made through Proxy from another process.
     */
    abstract class DownloaderServiceStub extends Binder implements DownloaderService2 {
        /**
         * Proxy writes this string as the interface token and enforceInterface checks it. If it is
         * changed on one side only, every call except the descriptor query throws.
         */
        private static final String DESCRIPTOR = "com.evtavik.btvmobile.downloader.service.IDownloaderService";

        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION. onTransact's range check takes
         * registerCallback as the lowest and cancelAll as the highest, and its switch default runs
         * cancelAll. A new code must therefore go at the end and get its own case, with the range
         * check widened to include it.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startDownload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopDownload = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_pauseDownload = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isDownloading = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getDownloadingItem = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setMediaPlayerState = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_showDownloadNotification = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_failDownloadNotification = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_cancelDownloadNotification = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_cancelAllDownloadNotification = IBinder.FIRST_CALL_TRANSACTION + 11;

        public DownloaderServiceStub() {
            // attachInterface makes queryLocalInterface return this object for DESCRIPTOR, which
            // is how asInterface recognises a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloaderService2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process the stub itself comes back and calls are direct Java calls with
            // no parcels. A remote binder gets a Proxy instead.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof DownloaderService2) {
                return (DownloaderService2) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static void writeItem(Parcel p, DownloadItem item) {
            // The 1/0 flag lets readItem return null for a missing item, so writeItem and readItem
            // must stay paired on both sides.
            if (item != null) {
                p.writeInt(1);
                item.writeToParcel(p, 0);
            } else {
                p.writeInt(0);
            }
        }

        static DownloadItem readItem(Parcel p) {
            // A non-zero flag means the item's parcel form follows. A zero flag means nothing
            // follows, and the result is null.
            return p.readInt() != 0 ? DownloadItem.CREATOR.createFromParcel(p) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks the binder for its descriptor. It is answered before
            // enforceInterface because that call carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the 12 of this interface go to Binder's own handling. This also keeps
            // them from reaching the switch default, which would run cancelAll.
            if (code < TRANSACTION_registerCallback || code > TRANSACTION_cancelAllDownloadNotification) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the caller's token is not DESCRIPTOR, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerCallback:
                case TRANSACTION_unregisterCallback: {
                    DownloaderCallback callback = DownloaderCallback.Stub.asInterface(data.readStrongBinder());
                    // Register and unregister share one parsing path, and the code picks the
                    // method. The boolean result is written back as 1 or 0.
                    boolean result = code == TRANSACTION_registerCallback ? registerCallback(callback) : unregisterCallback(callback);
                    // The exception header comes first because Proxy.call runs readException
                    // before it reads any result.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startDownload:
                    // The item may be null when the client sent the 0 flag.
                    startDownload(readItem(data));
                    break;
                case TRANSACTION_stopDownload:
                    stopDownload();
                    break;
                case TRANSACTION_pauseDownload:
                    pauseDownload();
                    break;
                case TRANSACTION_isDownloading: {
                    boolean result = isDownloading();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDownloadingItem: {
                    DownloadItem item = getDownloadingItem();
                    reply.writeNoException();
                    writeItem(reply, item);
                    return true;
                }
                case TRANSACTION_setMediaPlayerState:
                    setMediaPlayerState(data.readInt());
                    break;
                case TRANSACTION_showDownloadNotification: {
                    DownloadItem item = readItem(data);
                    // Reads the item, then the title, the same order
                    // Proxy.showDownloadNotification writes them.
                    showDownloadNotification(item, data.readString());
                    break;
                }
                case TRANSACTION_failDownloadNotification:
                    failDownloadNotification(readItem(data));
                    break;
                case TRANSACTION_cancelDownloadNotification:
                    cancelDownloadNotification(readItem(data));
                    break;
                default:
                    // After the range check, cancelAll is the only code left that no case above
                    // matches.
                    cancelAllDownloadNotification();
                    break;
            }
            // The void calls break out to here so they share one empty success reply.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side in another process: each call is marshalled and waits for the service.
         */
        private static class Proxy implements DownloaderService2 {
            private final IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            /** Sends the call; the reply parcel is returned unread past the exception (caller recycles it). */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // Blocks until the service returns, because the flags are 0. readException
                // rethrows any exception the service wrote into the reply header. The data parcel
                // is always recycled. The reply is recycled here only on failure; on success it is
                // returned positioned at the results, and the caller must recycle it after
                // reading.
                Parcel reply = Parcel.obtain();
                try {
                    binder.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                // The token goes first, because onTransact's enforceInterface reads it before any
                // argument.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void callVoid(int code, Parcel data) throws RemoteException {
                // A void reply holds nothing after the exception header, so it is recycled at
                // once.
                call(code, data).recycle();
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    // Non-zero reads as true, matching the 1/0 that onTransact writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean registerCallback(DownloaderCallback callback) throws RemoteException {
                Parcel data = start();
                // A null callback is sent as a null binder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return callBoolean(TRANSACTION_registerCallback, data);
            }

            @Override
            public boolean unregisterCallback(DownloaderCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return callBoolean(TRANSACTION_unregisterCallback, data);
            }

            @Override
            public void startDownload(DownloadItem item) throws RemoteException {
                Parcel data = start();
                writeItem(data, item);
                callVoid(TRANSACTION_startDownload, data);
            }

            @Override
            public void stopDownload() throws RemoteException {
                callVoid(TRANSACTION_stopDownload, start());
            }

            @Override
            public void pauseDownload() throws RemoteException {
                callVoid(TRANSACTION_pauseDownload, start());
            }

            @Override
            public boolean isDownloading() throws RemoteException {
                return callBoolean(TRANSACTION_isDownloading, start());
            }

            @Override
            public DownloadItem getDownloadingItem() throws RemoteException {
                Parcel reply = call(TRANSACTION_getDownloadingItem, start());
                try {
                    // After the header the reply holds the presence flag and, when it is 1, the
                    // item.
                    return readItem(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setMediaPlayerState(int state) throws RemoteException {
                Parcel data = start();
                data.writeInt(state);
                callVoid(TRANSACTION_setMediaPlayerState, data);
            }

            @Override
            public void showDownloadNotification(DownloadItem item, String title) throws RemoteException {
                Parcel data = start();
                writeItem(data, item);
                // The title follows the item, matching the read order in onTransact.
                data.writeString(title);
                callVoid(TRANSACTION_showDownloadNotification, data);
            }

            @Override
            public void failDownloadNotification(DownloadItem item) throws RemoteException {
                Parcel data = start();
                writeItem(data, item);
                callVoid(TRANSACTION_failDownloadNotification, data);
            }

            @Override
            public void cancelDownloadNotification(DownloadItem item) throws RemoteException {
                Parcel data = start();
                writeItem(data, item);
                callVoid(TRANSACTION_cancelDownloadNotification, data);
            }

            @Override
            public void cancelAllDownloadNotification() throws RemoteException {
                callVoid(TRANSACTION_cancelAllDownloadNotification, start());
            }
        }
    }
}
