/*
 * Drives BLEService through Robolectric's Bluetooth shadows without a real stack. The test binds
 * the service, registers a listener for a shadow device named BLE232, and takes the first GATT
 * that device created. discover then invokes the captured callback for connection and service
 * discovery by hand. notify pushes one ASCII packet through onCharacteristicChanged and idles the
 * main looper so posted readings land in the list. The first reading arrives while pairing and
 * ends it. Later packets in grams, tonnes, ounces, kilograms and no unit must arrive converted to
 * kilograms, and negative or sub-kilogram ones must be dropped. The link array is ordered {gatt,
 * callback, characteristic}, and both helpers are public static.
 */
package com.selvelix.app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.google.gson.Gson;
import com.selvelix.app.login.app.AppPreferences;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** A BLE232 scale's GATT notifications, fed through Robolectric's shadows, reach listeners in kg. */
@RunWith(RobolectricTestRunner.class)
public class BLEServiceTest {
    private static final UUID WEIGHT_SERVICE = UUID.fromString("0003ABCD-0000-1000-8000-00805F9B0131");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Connects the scale's GATT and discovers its notify characteristic: {gatt, callback, characteristic}. */
    public static Object[] discover(BluetoothGatt gatt) {
        // The callback the service passed when connecting; calling it directly imitates the
        // Bluetooth stack.
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        // A random characteristic UUID, so only the service UUID and the notify property are
        // fixed.
        BluetoothGattCharacteristic chr = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        chr.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(WEIGHT_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(chr);
        shadowOf(gatt).addDiscoverableService(service);
        // Connection is reported before discovery, in the order a device gives them.
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        return new Object[] {gatt, callback, chr};
    }

    /** The scale notifies one packet; readings reach listeners on the main looper. */
    public static void notify(Object[] link, String packet) {
        BluetoothGattCharacteristic chr = (BluetoothGattCharacteristic) link[2];
        chr.setValue(packet.getBytes(StandardCharsets.US_ASCII));
        ((BluetoothGattCallback) link[1]).onCharacteristicChanged((BluetoothGatt) link[0], chr);
        // Without idling, readings posted to the main thread would not yet be in the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pairingReadingEndsPairingAndUnitsConvertToKilograms() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ble", 0);
        BLEService service = Robolectric.buildService(BLEService.class).get();
        service.appPreferences = new AppPreferences(prefs, prefs.edit(), new Gson());
        BLEServiceBinder binder = (BLEServiceBinder) service.onBind(new Intent());
        List<Double> readings = new ArrayList<>();
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scale).setName("BLE232");
        binder.addListener(scale, readings::add);
        // The listener's registration opened this device's GATT; the first one is used.
        Object[] link = discover(shadowOf(scale).getBluetoothGatts().get(0));
        assertTrue(service.isPairing());
        notify(link, "   12.50LB \r\n");
        // 12.50 LB divided by 2.205 gives about 5.669 kg.
        assertEquals(12.5 / 2.205, readings.get(0), 1e-9);
        assertFalse(service.isPairing());

        String[] packets = {" 30864.7G  ", "  0.0020T  ", "  35.274OZ ", "   3.500KG ", " 2000.00   ", "-  5.000KG ", "   0.500KG "};
        // The first five packets map in order: 30864.7 G gives about 2.0, 0.0020 T gives 2.0,
        // 35.274 OZ gives 1.0, 3.500 KG gives 3.5, and the unitless 2000.00 gives 2.0; the last
        // two give nothing.
        double[] kg = {30864.7 / 15432.358, 2.0, 1.0, 3.5, 2.0};
        for (String packet : packets) {
            // A listener is added per packet, yet the count asserted below holds only if each kept
            // reading is delivered once.
            binder.addWeightListener(readings::add);
            notify(link, packet);
        }
        // Negative readings and readings under 1 kg are dropped.
        assertEquals(1 + kg.length, readings.size());
        // Index 0 holds the pairing reading, hence the offset of one.
        for (int i = 0; i < kg.length; i++) {
            assertEquals(kg[i], readings.get(i + 1), 1e-9);
        }
    }
}
