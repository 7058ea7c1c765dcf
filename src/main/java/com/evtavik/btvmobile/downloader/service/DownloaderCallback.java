/*
 * Defines six download-event callbacks as a Binder interface, so a download service can report to
 * a client in another process. Stub is the receiving side: it registers under DESCRIPTOR, and
 * onTransact checks the token, unparcels the arguments and calls the subclass's implementation.
 * Proxy is the sending side: each method parcels the token and arguments, calls transact with the
 * matching code and waits for the reply. Both sides must agree on the descriptor, the transaction
 * numbers and the argument order, with every DownloadItem preceded by an int flag, 1 when present
 * and 0 for null.
 */
package com.evtavik.btvmobile.downloader.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtavik.btvmobile.downloader.DownloadItem;

/**
 * Description : Downloader에서 Download되고 있는 컨텐츠들에 대한 진행 상황들을 알려주는 콜백을 담당합니다.
 */

public interface DownloaderCallback extends IInterface {
    /**
     * 다운로드를 시작하였을시 호출됩니다.
     * @param downloadItem 다운로드 시작한 ContentItem
     * @throws RemoteException
     */
    void onDownloadStart(DownloadItem downloadItem) throws RemoteException;

    /**
     * 다운로드를 진행중일때 호출됩니다.
     * @param downloadItem 현재 다운로드하고 있는 ContentItem
     * @param state 현재 다운로드 상태값
     * @param current 현재 진행상황에서 다운로드 받은 정보량
     * @throws RemoteException
     */
    void onDownloadProgress(DownloadItem downloadItem, int state, long current) throws RemoteException;

    /**
     * 다운로드가 완료되었을때 호출됩니다.
     * @param downloadItem 현재 다운로드하고 있는 ContentItem.
     * @throws RemoteException
     */
    void onDownloadComplete(DownloadItem downloadItem) throws RemoteException;

    /**
     * 다운로드하는 도중 에러가 발생하였을시 호출됩니다.
     * @param downloadItem 현재 다운로드하고 있는 ContentItem.
     * @param errorCode 에러가 발생한 에러 코드
     * @param message 에러 메세지
     * @throws RemoteException
     */
    void onDownloadError(DownloadItem downloadItem, int errorCode, String message) throws RemoteException;

    /**
     * 다운로드를 강제로 취소하였을때 호출됩니다.
     * @param downloadItem 현재 다운로드하고 있는 ContentItem.
     * @throws RemoteException
     */
    void onDownloadCancel(DownloadItem downloadItem) throws RemoteException;

    /**
     * 다운로드를 일시중지하였을때 호출됩니다.
     * @param downloadItem 현재 다운로드하고 있는 ContentItem.
     * @throws RemoteException
     */
    void onDownloadPause(DownloadItem downloadItem) throws RemoteException;


    /**
     * Subclass this in the process that receives events and implement the six callbacks. The
     * instance itself is the Binder handed to the sender.
     */
    abstract class Stub extends Binder implements DownloaderCallback {
        /**
         * Every Proxy call writes this string and enforceInterface checks it, so both ends need
         * this exact value.
         */
        private static final String DESCRIPTOR = "com.evtavik.btvmobile.downloader.service.IDownloaderCallback";

        @SuppressWarnings("unused")
        public Stub() {
            // Attaching the local interface lets queryLocalInterface return this object when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @SuppressWarnings("unused")
        public static DownloaderCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check rejects a different local interface registered under the same
            // descriptor.
            if (iInterface != null && iInterface instanceof DownloaderCallback) {
                return (DownloaderCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDownloadStart:
                    // enforceInterface throws SecurityException when the caller's token is not
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    DownloadItem item;
                    // A non-zero flag means a DownloadItem follows. Zero means the sender passed
                    // null, so the callback receives null.
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    this.onDownloadStart(item);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadProgress:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    // state and current follow the item in exactly this order; reading them in
                    // another order would take bytes from the wrong field.
                    int state = data.readInt();
                    long current = data.readLong();
                    this.onDownloadProgress(item, state, current);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadComplete:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    this.onDownloadComplete(item);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadError:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    // errorCode comes before message, matching onDownloadError in Proxy; a null
                    // message arrives as null.
                    int errorCode = data.readInt();
                    String message = data.readString();
                    this.onDownloadError(item, errorCode, message);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadCancel:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    this.onDownloadCancel(item);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDownloadPause:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        item = DownloadItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    this.onDownloadPause(item);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // Stub is itself the Binder, whereas Proxy returns the remote binder it wraps.
            return this;
        }


        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position. Sender and receiver must
         * use the same numbers, or calls reach the wrong method.
         */
        static final int TRANSACTION_onDownloadStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDownloadProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onDownloadComplete = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onDownloadError = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onDownloadCancel = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onDownloadPause = IBinder.FIRST_CALL_TRANSACTION + 5;


        /**
         * Used when the Stub lives in another process. It holds only the remote binder and turns
         * each call into one synchronous transaction.
         */
        private static class Proxy implements DownloaderCallback {
            private IBinder binder;

            Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onDownloadStart(DownloadItem downloadItem) throws RemoteException {
                // Parcels come from the framework pool and are returned in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous: it blocks until the remote onTransact
                    // returns.
                    binder.transact(TRANSACTION_onDownloadStart, data, reply, 0);
                    // readException rethrows an exception reported in the reply; otherwise it
                    // returns normally after the Stub's writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadProgress(DownloadItem downloadItem, int state, long current) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // These are written after the item, in the order the Stub reads them: state as
                    // an int, current as a long.
                    data.writeInt(state);
                    data.writeLong(current);
                    binder.transact(TRANSACTION_onDownloadProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadComplete(DownloadItem downloadItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same layout as onDownloadStart: the token, the presence flag and the
                    // optional item.
                    binder.transact(TRANSACTION_onDownloadComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadError(DownloadItem downloadItem, int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(errorCode);
                    // message may be null; writeString encodes that, and the Stub's readString
                    // returns null.
                    data.writeString(message);
                    binder.transact(TRANSACTION_onDownloadError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadCancel(DownloadItem downloadItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Cancel and pause, like start and complete, carry only the token and the
                    // optional item.
                    binder.transact(TRANSACTION_onDownloadCancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDownloadPause(DownloadItem downloadItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != downloadItem) {
                        data.writeInt(1);
                        downloadItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    binder.transact(TRANSACTION_onDownloadPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not part of DownloaderCallback; it returns the same descriptor the Stub enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
