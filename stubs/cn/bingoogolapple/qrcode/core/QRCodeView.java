// stand-in for BGAQRCode-Android zxing (cn.bingoogolapple.qrcode), written from the app's calls
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The camera preview with its scan box. The camera is a device: what it sees arrives through
 * {@link #onPreviewFrame(String, boolean)}, each frame with the text decoded from it (null when it
 * holds no code) and whether the scene is dark.
 */
public abstract class QRCodeView extends FrameLayout {
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlight;
    private Boolean lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the camera; without the camera permission it fails and the delegate is told. */
    public void startCamera() {
        // Only a flag is set here, while the library's QRCodeView opens the device camera and
        // starts its preview.
        if (cameraOpen) return;
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOpen = false;
        lastDark = null;
    }

    public void startSpot() {
        startCamera();
        spotting = cameraOpen;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setShowRect(true);
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mScanBoxView.setShowRect(false);
    }

    /**
     * Only the flag changes and no torch is switched on, unlike the library, which turns on the
     * camera's flash.
     */
    public void openFlashlight() {
        flashlight = cameraOpen;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public boolean isFlashlightOn() {
        return flashlight;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * One preview frame from the camera. Brightness changes are reported while the camera is
     * open; a decoded text is reported once while spotting, which then stops until started again.
     */
    public void onPreviewFrame(String decodedText, boolean isDark) {
        // Frames arrive already decoded here, while the library's onPreviewFrame takes the raw
        // camera bytes and decodes them itself.
        if (!cameraOpen || mDelegate == null) return;
        if (lastDark == null || lastDark != isDark) {
            lastDark = isDark;
            mDelegate.onCameraAmbientBrightnessChanged(isDark);
        }
        if (spotting && decodedText != null && !decodedText.isEmpty() && mDelegate != null) {
            spotting = false;
            mDelegate.onScanQRCodeSuccess(decodedText);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
