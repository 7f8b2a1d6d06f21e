/*
 * Background task that persists the gathered key through DeviceKeyGatherer.saveKeys, using its
 * launching collector's context.
 */
package com.bratetra.udid;

import com.bratetra.udid.keystore.DeviceKeyGatherer;

final class KeyPersistTask implements Runnable {

    private BlackBoxCollector agent;

    KeyPersistTask(BlackBoxCollector agent) {
        this.agent = agent;
    }

    @Override
    public final void run() {
        DeviceKeyGatherer.saveKeys(agent.context);
    }

}
