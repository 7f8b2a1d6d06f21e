/*
 * Client side of the binder interface named by the token string: each method packs its arguments
 * into a Parcel, sends them with a numeric code through the wrapped IBinder, and unpacks one
 * result. MsgServiceStub.asInterface creates it when the binder is not a local object, and the
 * stub's onTransact must read the same codes and argument order. Every call follows one pattern:
 * token, arguments, a blocking transact, readException to rethrow a reported error, then the
 * result, with both parcels recycled in finally.
 */
package com.igexin.sdk.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class MsgServiceProxy
  implements MsgServiceInterface
{
  /**
   * The service binder as given; asBinder returns it and every call goes through it.
   */
  private IBinder remote;

  MsgServiceProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final byte[] transceive(byte[] bytes)
    throws RemoteException
  {
    // Parcels come from a shared pool, so each must be recycled once, which the finally block does
    // even when transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The stub checks this token with enforceInterface before reading any argument, so it goes
      // first and must match the stub's string.
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeByteArray(bytes);
      // Code 5; flags 0 make this a blocking two-way call, so reply is filled when transact
      // returns.
      this.remote.transact(5, data, reply, 0);
      // Rethrows any exception the service wrote in place of the no-exception marker, before the
      // result is read.
      reply.readException();
      byte[] result = reply.createByteArray();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int getState()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      // Code 11 is getState and code 10 is getStatus; swapping them would silently return the
      // other value.
      this.remote.transact(11, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int getStatus()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      this.remote.transact(10, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int invokeCommand(int first, int second, String text)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      // Written in the order the stub reads them under code 4: two ints, then the string.
      data.writeInt(first);
      data.writeInt(second);
      data.writeString(text);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int queryTask(String taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(taskId);
      // Codes 1, 2 and 3 each carry one string and differ only in code: query here, stop with 2,
      // remove with 3.
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int removeTask(String taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(taskId);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int sendData(String first, String second, byte[] bytes)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(first);
      data.writeString(second);
      data.writeByteArray(bytes);
      // Code 8; sendData and pushData, code 9, share the same string, string, byte array layout.
      this.remote.transact(8, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int stopTask(String taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(taskId);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int scheduleMessage(String first, String second, String third, long value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(first);
      data.writeString(second);
      data.writeString(third);
      data.writeLong(value);
      // Code 7 for scheduleMessage and code 6 for sendTimedMessage; both write three strings and
      // then a long, in that order.
      this.remote.transact(7, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int sendTimedMessage(String first, String second, String third, long value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(first);
      data.writeString(second);
      data.writeString(third);
      data.writeLong(value);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final int pushData(String first, String second, byte[] bytes)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.igexin.sdk.aidl.IGexinMsgService");
      data.writeString(first);
      data.writeString(second);
      data.writeByteArray(bytes);
      this.remote.transact(9, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
