// Stand-in for the Getui push SDK interface com.igexin.sdk.aidl.IGexinMsgService (named
// MsgServiceInterface in this tree); the real SDK is not served on Maven Central.
package com.igexin.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls that MsgServiceProxy and MsgServiceStub carry across the binder.
 */
public interface MsgServiceInterface extends IInterface {

    int queryTask(String taskId) throws RemoteException;

    int stopTask(String taskId) throws RemoteException;

    int removeTask(String taskId) throws RemoteException;

    int invokeCommand(int first, int second, String text) throws RemoteException;

    byte[] transceive(byte[] bytes) throws RemoteException;

    int sendTimedMessage(String first, String second, String third, long value) throws RemoteException;

    int scheduleMessage(String first, String second, String third, long value) throws RemoteException;

    int sendData(String first, String second, byte[] bytes) throws RemoteException;

    int pushData(String first, String second, byte[] bytes) throws RemoteException;

    int getStatus() throws RemoteException;

    int getState() throws RemoteException;
}
