/*
 * Requests a fresh open token, passing the service as both context and observer; the response
 * reaches CommonService.update.
 */
package com.britevel.hrt.service;

import com.britevel.hrt.api.ApiRequests;

final class ServiceTaskRunnable implements Runnable {
    final CommonService service;

    ServiceTaskRunnable(CommonService service) {
        this.service = service;
    }

    public final void run() {
        ApiRequests.getOpenToken(service, service);
    }
}
