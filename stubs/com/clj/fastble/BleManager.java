// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanListener2;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.sim.BleSimulator;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BLE central over a {@link BleSimulator} in place of the radio. Every callback is delivered on
 * the main looper.
 */
public class BleManager {
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private Application context;
    private BleSimulator simulator;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private Handler scanHandler;
    private Runnable scanFinish;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private static class Connection {
        final BleDevice device;
        final BluetoothGatt gatt;
        final Map<String, BleNotifyCallback> notify = Collections.synchronizedMap(new HashMap<>());
        final Map<String, BleWriteCallback> write = Collections.synchronizedMap(new HashMap<>());
        final Map<String, BleReadCallback> read = Collections.synchronizedMap(new HashMap<>());

        Connection(BleDevice device, BluetoothGatt gatt) {
            this.device = device;
            this.gatt = gatt;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Application app) {
        context = app;
    }

    public BleSimulator getSimulator() {
        return simulator;
    }

    public void setSimulator(BleSimulator simulator) {
        this.simulator = simulator;
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // Stored but never read here, so a failed connect is not retried; FastBle retries a failed
        // connect this many times, waiting interval milliseconds between tries.
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        // Stored but never read here, so notify, read and write never time out; FastBle fails such
        // an operation with a TimeoutException when no answer comes within this many milliseconds.
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @SuppressWarnings("deprecation")
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanListener2 callback) {
        if (!isBlueEnable() || scanState != BleScanState.STATE_IDLE) {
            post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        Handler handler = new Handler(Looper.getMainLooper());
        List<BleDevice> found = new ArrayList<>();
        scanHandler = handler;
        scanFinish = () -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(found);
        };
        handler.post(() -> callback.onScanStarted(true));
        handler.post(() -> {
            BleSimulator sim = simulator;
            if (sim == null) return;
            for (BleDevice device : sim.advertisers()) {
                if (!scanRule.accepts(device.getName(), device.getMac())) continue;
                callback.onLeScan(device);
                boolean seen = false;
                for (BleDevice d : found) seen |= d.getMac().equals(device.getMac());
                if (seen) continue;
                found.add(device);
                callback.onScanning(device);
            }
        });
        handler.postDelayed(scanFinish, scanRule.getScanTimeOut());
    }

    /** Stops a running scan; onScanFinished is called only when callFinished is true. */
    public void cancelScan(boolean callFinished) {
        if (scanState != BleScanState.STATE_SCANNING) return;
        scanHandler.removeCallbacksAndMessages(null);
        scanState = BleScanState.STATE_IDLE;
        if (callFinished) scanHandler.post(scanFinish);
    }

    @SuppressWarnings("deprecation")
    public void connect(String mac, BleGattCallback callback) {
        BleDevice device = null;
        BleSimulator sim = simulator;
        if (sim != null) {
            for (BleDevice d : sim.advertisers()) if (d.getMac().equalsIgnoreCase(mac)) device = d;
        }
        if (device == null) device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), null);
        BleDevice target = device;
        if (!isBlueEnable()) {
            post(() -> callback.onConnectFail(target, new OtherException("Bluetooth not enable!")));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::onStartConnect);
        handler.post(() -> {
            BleSimulator s = simulator;
            DeviceLink link = new DeviceLink(target.getMac(), callback);
            BluetoothGatt gatt = s == null ? null : s.connect(context, target, link);
            if (gatt == null) {
                // nobody answers: the attempt runs into the connect timeout
                handler.postDelayed(() -> callback.onConnectFail(target, new TimeoutException()), connectOverTime);
                return;
            }
            connections.put(target.getMac(), new Connection(target, gatt));
            callback.onConnectSuccess(target, gatt, BluetoothGatt.GATT_SUCCESS);
        });
    }

    /** The device side of one open link. */
    private class DeviceLink implements BleSimulator.Link {
        private final String mac;
        private final BleGattCallback callback;

        DeviceLink(String mac, BleGattCallback callback) {
            this.mac = mac;
            this.callback = callback;
        }

        @Override
        public void notify(byte[] packet) {
            byte[] copy = packet.clone();
            post(() -> {
                Connection c = connections.get(mac);
                if (c == null) return;
                List<BleNotifyCallback> callbacks;
                synchronized (c.notify) {
                    callbacks = new ArrayList<>(c.notify.values());
                }
                for (BleNotifyCallback cb : callbacks) cb.onCharacteristicChanged(copy);
            });
        }

        @Override
        public void drop() {
            post(() -> {
                Connection c = connections.remove(mac);
                if (c == null) return;
                c.gatt.close();
                callback.onDisConnected(false, c.device, c.gatt, 8);
            });
        }
    }

    public boolean isConnected(String mac) {
        return mac != null && connections.containsKey(mac);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) list.add(c.device);
        return list;
    }

    /** Closes the link to mac, or to every device when mac is null, without a disconnect callback. */
    public void destroy(String mac) {
        for (String key : new ArrayList<>(connections.keySet())) {
            if (mac != null && !mac.equals(key)) continue;
            Connection c = connections.remove(key);
            if (c == null) continue;
            c.gatt.disconnect();
            c.gatt.close();
            BleSimulator sim = simulator;
            if (sim != null) sim.onDisconnect(key);
        }
    }

    private Connection connection(BleDevice device) {
        return device == null || device.getMac() == null ? null : connections.get(device.getMac());
    }

    private static BluetoothGattCharacteristic characteristic(Connection c, String service, String chr, int property) {
        if (service == null || chr == null) return null;
        BluetoothGattService s = c.gatt.getService(UUID.fromString(service));
        BluetoothGattCharacteristic ch = s == null ? null : s.getCharacteristic(UUID.fromString(chr));
        return ch != null && (ch.getProperties() & property) != 0 ? ch : null;
    }

    public boolean isHasNotifyCallback(BleDevice device, String uuidNotify) {
        Connection c = connection(device);
        return c != null && c.notify.containsKey(uuidNotify);
    }

    public void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection c = connection(device);
        if (c == null) {
            post(() -> callback.onNotifyFailure(new OtherException("This device not connect!")));
        } else if (characteristic(c, uuidService, uuidNotify, BluetoothGattCharacteristic.PROPERTY_NOTIFY) == null) {
            post(() -> callback.onNotifyFailure(new OtherException("this characteristic not support notify!")));
        } else {
            c.notify.put(uuidNotify, callback);
            post(callback::onNotifySuccess);
        }
    }

    public boolean stopNotify(BleDevice device, String uuidService, String uuidNotify) {
        Connection c = connection(device);
        if (c == null || characteristic(c, uuidService, uuidNotify, BluetoothGattCharacteristic.PROPERTY_NOTIFY) == null) {
            return false;
        }
        c.notify.remove(uuidNotify);
        return true;
    }

    public void read(BleDevice device, String uuidService, String uuidRead, BleReadCallback callback) {
        Connection c = connection(device);
        if (c == null) {
            post(() -> callback.onReadFailure(new OtherException("This device not connect!")));
        } else if (characteristic(c, uuidService, uuidRead, BluetoothGattCharacteristic.PROPERTY_READ) == null) {
            post(() -> callback.onReadFailure(new OtherException("this characteristic not support read!")));
        } else {
            c.read.put(uuidRead, callback);
            post(() -> {
                if (c.read.get(uuidRead) != callback) return;
                BleSimulator sim = simulator;
                callback.onReadSuccess(sim == null ? new byte[0] : sim.onRead(c.device.getMac()));
            });
        }
    }

    /** Writes data in packets of 20 bytes, reporting each packet to the callback. */
    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection c = connection(device);
        if (data == null) {
            post(() -> callback.onWriteFailure(new OtherException("data is Null!")));
        } else if (c == null) {
            post(() -> callback.onWriteFailure(new OtherException("This device not connect!")));
        } else if (characteristic(c, uuidService, uuidWrite, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == null) {
            post(() -> callback.onWriteFailure(new OtherException("this characteristic not support write!")));
        } else {
            c.write.put(uuidWrite, callback);
            int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
            for (int i = 0; i < total; i++) {
                int current = i + 1;
                byte[] packet = java.util.Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, current * PACKET_SIZE));
                post(() -> {
                    if (!connections.containsValue(c)) return;
                    BleSimulator sim = simulator;
                    if (sim != null) sim.onWrite(c.device.getMac(), packet);
                    if (c.write.get(uuidWrite) == callback) callback.onWriteSuccess(current, total, packet);
                });
            }
        }
    }

    public void removeWriteCallback(BleDevice device, String uuidWrite) {
        Connection c = connection(device);
        if (c != null) c.write.remove(uuidWrite);
    }

    public void removeNotifyCallback(BleDevice device, String uuidNotify) {
        Connection c = connection(device);
        if (c != null) c.notify.remove(uuidNotify);
    }

    /** Indications are not used by the device, so no indicate callback is ever held. */
    public void removeIndicateCallback(BleDevice device, String uuidIndicate) {
    }

    public void removeReadCallback(BleDevice device, String uuidRead) {
        Connection c = connection(device);
        if (c != null) c.read.remove(uuidRead);
    }
}
