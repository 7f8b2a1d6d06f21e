/*
 * Implements LoadCallback so that a load error logs whether the failure report succeeded, using
 * PushManager's tag, and then stops the service given at construction.
 */
package com.igexin.sdk;

import android.app.Service;

import com.igexin.base.util.log.Logger;
import com.igexin.push.util.LoadCallback;

final class LoadErrorListener
  implements LoadCallback
{
  final PushManager manager;
  final Service service;

  LoadErrorListener(PushManager manager, Service service)
  {
    this.manager = manager;
    this.service = service;
  }

  @Override
  public final void onLoadError(boolean reported)
  {
    Logger.log(PushManager.TAG + "|load so error, report bi result = " + reported + " ###########");
    this.service.stopSelf();
  }
}
