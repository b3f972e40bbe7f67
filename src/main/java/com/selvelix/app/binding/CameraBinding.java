/*
 * Holds final references to the camera screen's views: a TextureView preview, four buttons, a
 * floating capture button, four text views and three layouts. It also holds a protected camera
 * data binder. The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view once, so the references stay fixed for the binding's
 * whole life. A concrete subclass supplies setCamera, which is how the camera binder reaches the
 * binding.
 */
package com.selvelix.app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvelix.app.camera.CameraActivityDataBinder;

public abstract class CameraBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton fourthButton;
    @NonNull
    public final FloatingActionButton captureButton;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final TextureView previewView;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatButton thirdButton;
    @NonNull
    public final AppCompatTextView statusText;
    /**
     * Protected so that the concrete subclass's setCamera can store the binder here; nothing in
     * this class reads it.
     */
    protected CameraActivityDataBinder mCamera;

    /**
     * The view arguments arrive in a different order from the field declarations, so a subclass
     * must pass them by position exactly as listed here. Swapping two views of the same type, such
     * as two of the buttons, would still compile but would wire the wrong widgets.
     */
    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextureView previewView, AppCompatButton firstButton, AppCompatButton secondButton,
                            AppCompatTextView statusText,
                            AppCompatButton thirdButton, AppCompatButton fourthButton,
                            AppCompatTextView titleText,
                            FrameLayout overlayLayout,
                            LinearLayout controlsLayout, LinearLayout bottomLayout,
                            FloatingActionButton captureButton,
                            AppCompatTextView hintText,
                            AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.statusText = statusText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.titleText = titleText;
        this.overlayLayout = overlayLayout;
        this.controlsLayout = controlsLayout;
        this.bottomLayout = bottomLayout;
        this.captureButton = captureButton;
        this.hintText = hintText;
        this.messageText = messageText;
    }

    public abstract void setCamera(@Nullable CameraActivityDataBinder camera);
}
