/*
 * Server side of the same binder interface: a Binder subclass whose onTransact turns each numeric
 * code into a call on the MsgServiceInterface methods a subclass supplies. After each call it
 * writes a no-exception marker and the result. asInterface chooses between the local object and a
 * MsgServiceProxy for a given binder. Codes and argument order must stay in step with
 * MsgServiceProxy.
 */
package com.igexin.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MsgServiceStub extends Binder
  implements MsgServiceInterface
{
  public static MsgServiceInterface asInterface(IBinder binder)
  {
    MsgServiceInterface service;
    // A null binder yields null rather than a proxy.
    if (binder == null)
    {
      service = null;
    }
    else
    {
      // Returns the object itself when the binder is local to this process, so those callers skip
      // parcelling; otherwise a proxy wraps the binder.
      IInterface localInterface = binder.queryLocalInterface("com.igexin.sdk.aidl.IGexinMsgService");
      if ((localInterface != null) && ((localInterface instanceof MsgServiceInterface)))
        service = (MsgServiceInterface)localInterface;
      else
        service = new MsgServiceProxy(binder);
    }
    return service;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean bool;
    switch (code)
    {
    default:
      // Unknown codes go to Binder's default handling.
      bool = super.onTransact(code, data, reply, flags);
      break;
    // This is the value of IBinder.INTERFACE_TRANSACTION, answered with the descriptor so callers
    // can check which interface the binder implements.
    case 1598968902:
      reply.writeString("com.igexin.sdk.aidl.IGexinMsgService");
      bool = true;
      break;
    case 1:
      // enforceInterface throws a SecurityException when the caller's token differs, before any
      // argument is read.
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int queryResult = queryTask(data.readString());
      // Reached only when the call returns; if the implementation throws, the method leaves before
      // this marker or the result is written.
      reply.writeNoException();
      reply.writeInt(queryResult);
      bool = true;
      break;
    case 2:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int stopResult = stopTask(data.readString());
      reply.writeNoException();
      reply.writeInt(stopResult);
      bool = true;
      break;
    case 3:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int removeResult = removeTask(data.readString());
      reply.writeNoException();
      reply.writeInt(removeResult);
      bool = true;
      break;
    case 5:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      byte[] transceiveResult = transceive(data.createByteArray());
      reply.writeNoException();
      reply.writeByteArray(transceiveResult);
      bool = true;
      break;
    case 11:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int state = getState();
      reply.writeNoException();
      reply.writeInt(state);
      bool = true;
      break;
    case 10:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int status = getStatus();
      reply.writeNoException();
      reply.writeInt(status);
      bool = true;
      break;
    case 4:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      // Java evaluates arguments left to right, so the two readInt calls take the ints in the
      // order the proxy wrote them.
      int commandResult = invokeCommand(data.readInt(), data.readInt(), data.readString());
      reply.writeNoException();
      reply.writeInt(commandResult);
      bool = true;
      break;
    case 6:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int timedResult = sendTimedMessage(data.readString(), data.readString(), data.readString(), data.readLong());
      reply.writeNoException();
      reply.writeInt(timedResult);
      bool = true;
      break;
    case 7:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int scheduleResult = scheduleMessage(data.readString(), data.readString(), data.readString(), data.readLong());
      reply.writeNoException();
      reply.writeInt(scheduleResult);
      bool = true;
      break;
    case 8:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int sendResult = sendData(data.readString(), data.readString(), data.createByteArray());
      reply.writeNoException();
      reply.writeInt(sendResult);
      bool = true;
      break;
    case 9:
      data.enforceInterface("com.igexin.sdk.aidl.IGexinMsgService");
      int pushResult = pushData(data.readString(), data.readString(), data.createByteArray());
      reply.writeNoException();
      reply.writeInt(pushResult);
      // Last case, so no break is needed.
      bool = true;
    }
    return bool;
  }
}
