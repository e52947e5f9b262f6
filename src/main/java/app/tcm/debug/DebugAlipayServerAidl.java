/*
 * Defines a Binder interface for reading and setting a server configuration across processes.
 * asInterface returns the local implementation when the binder lives in the same process.
 * Otherwise it returns a Proxy that writes each call into a Parcel, sends it with a transaction
 * code, and reads back any exception and the string result. Stub subclasses implement the methods
 * on the serving side, and both sides must agree on the descriptor and on each transaction code.
 */
package app.tcm.debug;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DebugAlipayServerAidl extends IInterface {

  void setServerConfig(String type, String host) throws RemoteException;

  String getServerStatus() throws RemoteException;

  String getAppId() throws RemoteException;

  String getGatewayUrl() throws RemoteException;

  String getServerHost() throws RemoteException;

  abstract class Stub extends Binder implements DebugAlipayServerAidl {

    /**
     * Casts an IBinder object into this interface, generating a proxy if needed.
     */
    public static DebugAlipayServerAidl asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface returns non-null only for a binder in this process registered under
      // DESCRIPTOR, and calls on it then skip marshalling.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof DebugAlipayServerAidl))) {
        return ((DebugAlipayServerAidl) iin);
      }
      // A binder from another process is wrapped, so each call on it goes through transact.
      return new DebugAlipayServerAidl.Stub.Proxy(obj);
    }

    private static class Proxy implements DebugAlipayServerAidl {

      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void setServerConfig(String type, String host) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // The interface token names the descriptor the call targets. The arguments follow in the
          // order the receiver reads them: type, then host.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(type);
          _data.writeString(host);
          // Flag 0 makes this a blocking two-way call, so the reply is filled in before
          // readException runs.
          remote.transact(Stub.TRANSACTION_setServerConfig, _data, _reply, 0);
          // Rethrows any exception the serving side wrote into the reply; if there is none, the
          // call returned normally.
          _reply.readException();
        } finally {
          // Both parcels come from a pool and are returned here in finally, even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String getServerStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(Stub.TRANSACTION_getServerStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getAppId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(Stub.TRANSACTION_appId, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getGatewayUrl() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(Stub.TRANSACTION_gatewayUrl, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getServerHost() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(Stub.TRANSACTION_serverHost, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }

    /**
     * Written as the interface token on every call, so it must match the serving side's descriptor
     * exactly.
     */
    private static final String DESCRIPTOR = "com.fenbetec.tcm.setting.IDebugAlipayServerAidlInterface";

    static final int TRANSACTION_setServerConfig = IBinder.FIRST_CALL_TRANSACTION;
    /**
     * The codes are not in declaration order. Each one must equal the code the serving side
     * dispatches on for the same method.
     */
    static final int TRANSACTION_getServerStatus = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_appId = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_gatewayUrl = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_serverHost = IBinder.FIRST_CALL_TRANSACTION + 7;
  }
}
