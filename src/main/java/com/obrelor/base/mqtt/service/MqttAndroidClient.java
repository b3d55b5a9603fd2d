package com.obrelor.base.mqtt.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client of the app: Paho's asynchronous client kept in memory. As with an Android service
 * client, disconnect and close report no exception to the caller; their errors are only logged.
 */
public class MqttAndroidClient extends MqttAsyncClient {

    private final Context context;

    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
        this.context = context;
    }

    /** Nothing is registered with the system by this client. */
    public void unregisterResources() {
    }

    @Override
    public IMqttToken disconnect() {
        try {
            return super.disconnect();
        } catch (MqttException e) {
            System.err.println("MqttAndroidClient disconnect: " + e);
            return null;
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (MqttException e) {
            System.err.println("MqttAndroidClient close: " + e);
        }
    }
}
