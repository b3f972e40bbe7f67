/*
 * Keeps a camera screen's views in step with a CameraActivityDataBinder and passes button clicks
 * on to it. setCamera, invalidateAll and the LiveData callbacks routed through onFieldChange only
 * set bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, then re-reads only the sources whose masks match. Six LiveData sources
 * sit in observation slots 0 to 5, and every source mask contains 0x40 (camera replaced) and 0x80
 * (full rebind), so either bit re-reads them all. Five ClickListener objects send clicks to
 * onViewClicked, which calls the matching camera action.
 */
package com.selvelix.app.binding;

import android.graphics.SurfaceTexture;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.CameraX;
import androidx.camera.core.FlashMode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.camera.CameraActivityDataBinder;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.webview.TextureViewBindingsKt;

@SuppressWarnings("unchecked")
public class CameraFragmentBinding extends CameraBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings locates views only through binding tags and the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, each mapped to its index in the 15-entry array mapBindings returns:
     * indices 12 to 14. The constructor hands these to the superclass alongside the tagged views
     * in indices 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.frameLayout, 12);
        sViewsWithIds.put(ViewIds.previewSizeText, 13);
        sViewsWithIds.put(ViewIds.photoSizeText, 14);
    }
    /**
     * Built once in the constructor and attached only on a full rebind; the number each one
     * carries is the sourceId that onViewClicked switches on.
     */
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener2;
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final LinearLayout buttonContainer;
    /**
     * Pending-change bits: 0x1 lens facing, 0x2 facing label, 0x4 flash mode, 0x8 preview texture,
     * 0x10 rotation, 0x20 flash label, 0x40 camera replaced, 0x80 full rebind. It starts at -1 so
     * hasPendingBindings reports work until the constructor's invalidateAll narrows it to 0x80.
     */
    private long dirtyFlags = -1L;

    public CameraFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the view array; tagged views and the sViewsWithIds entries are placed
        // into it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CameraFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observation slots, 0 to 5, that executeBindings registers LiveData
        // in; it matches the cases handled by onFieldChange.
        super(bindingComponent, root, 6
                , (TextureView) bindings[1]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatButton) bindings[11]
                , (AppCompatButton) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (FloatingActionButton) bindings[8]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[13]
        );
        // Clears the layout tags that mapBindings matched on; from here on, views are reached only
        // through the fields.
        this.previewView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.statusText.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.titleText.setTag(null);
        this.controlsLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[2];
        this.buttonContainer.setTag(null);
        this.captureButton.setTag(null);
        // Links this binding to the root view so the view can be used to look the binding up.
        setRootTag(root);
        // listeners
        clickListener5 = new ClickListener(this, 5);
        clickListener1 = new ClickListener(this, 1);
        clickListener4 = new ClickListener(this, 4);
        clickListener3 = new ClickListener(this, 3);
        clickListener2 = new ClickListener(this, 2);
        // Leaves only the full-rebind bit set, so the first pass attaches the listeners and reads
        // every source.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that every bit setter and executeBindings use, so a bit set
        // by another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 lies inside every source mask and alone guards the
            // listener wiring, so this one bit forces every read and every setter.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLensChanged((androidx.lifecycle.MutableLiveData<CameraX.LensFacing>) object, fieldId);
            case 1:
                return onCameraFacingLabelChanged((LiveData<Spanned>) object, fieldId);
            case 2:
                return onFlashChanged((androidx.lifecycle.MutableLiveData<FlashMode>) object, fieldId);
            case 3:
                return onPreviewTextureChanged((androidx.lifecycle.MutableLiveData<SurfaceTexture>) object, fieldId);
            case 4:
                return onRotationChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onFlashModeLabelChanged((LiveData<Spanned>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification, which is what a LiveData change reports, marks the bit. Any
     * other fieldId returns false, so no rebind follows. The five handlers below follow the same
     * pattern with bits 0x2 to 0x20.
     */
    private boolean onLensChanged(androidx.lifecycle.MutableLiveData<CameraX.LensFacing> Lens, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCameraFacingLabelChanged(LiveData<Spanned> CameraFacingLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlashChanged(androidx.lifecycle.MutableLiveData<FlashMode> Flash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPreviewTextureChanged(androidx.lifecycle.MutableLiveData<SurfaceTexture> PreviewTexture, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onRotationChanged(androidx.lifecycle.MutableLiveData<Integer> Rotation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlashModeLabelChanged(LiveData<Spanned> FlashModeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCamera(@Nullable com.selvelix.app.camera.CameraActivityDataBinder camera) {
        this.mCamera = camera;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works against one camera reference even if setCamera runs
        // meanwhile.
        com.selvelix.app.camera.CameraActivityDataBinder camera = this.mCamera;
        // Only this result starts as null, because the flash-label block below has no else branch
        // to assign it.
        Spanned flashModeLabelGet = null;
        boolean cameraFacingGetEqualsBack;
        boolean cameraFacingGetEqualsFront;
        int controlsVisibility;
        int bottomVisibility;
        Spanned cameraFacingLabelGet;
        boolean flashModeGetEqualsOff;
        boolean flashModeGetEqualsOn;
        int containerVisibility;
        SurfaceTexture previewTextureGet;
        int rotationValue;

        // 0xff covers every base bit; when none is set, the outer else supplies defaults and no
        // view setter runs.
        if ((dirtyFlags & 0xffL) != 0) {
            // Lens block: runs on a lens change, a camera swap or a full rebind.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<CameraX.LensFacing> cameraFacing = null;
                if (camera != null) {
                    // read camera.getCameraFacing()
                    cameraFacing = camera.getCameraFacing();
                }
                // Points slot 0 at the LiveData of the current camera, so a replaced camera's
                // LiveData no longer reaches onLensChanged.
                updateLiveDataRegistration(0, cameraFacing);

                CameraX.LensFacing cameraFacingGet = null;
                if (cameraFacing != null) {
                    // read camera.cameraFacing.getValue()
                    cameraFacingGet = cameraFacing.getValue();
                }

                boolean cameraFacingGetJavaLangObjectNull = (cameraFacingGet) == (null);
                cameraFacingGetEqualsBack = (cameraFacingGet) == (CameraX.LensFacing.BACK);
                cameraFacingGetEqualsFront = (cameraFacingGet) == (CameraX.LensFacing.FRONT);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (cameraFacingGetJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Local color bits for the facing buttons: 0x2000 back button yellow, 0x1000 back
                // button white, 0x200 front button yellow, 0x100 front button white. Example: lens
                // BACK sets 0x2000 and 0x100, so both color ids get loaded below.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (cameraFacingGetEqualsBack) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (cameraFacingGetEqualsFront) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A null lens hides the controls with INVISIBLE, which keeps their space in the
                // layout. bottomLayout shows only for the back lens, so FRONT and null both hide
                // it.
                controlsVisibility = (cameraFacingGetJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE);
                bottomVisibility = (cameraFacingGetEqualsBack) ? (View.VISIBLE) : (View.INVISIBLE);
            } else {
                // Defaults for a pass that skipped the lens block; they are never applied, because
                // the lens setters test 0xc1 as well.
                controlsVisibility = 0;
                cameraFacingGetEqualsBack = false;
                cameraFacingGetEqualsFront = false;
                bottomVisibility = 0;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<Spanned> cameraFacingLabel = null;
                if (camera != null) {
                    // read camera.getCameraFacingLabel()
                    cameraFacingLabel = camera.getCameraFacingLabel();
                }
                // Slot 1 holds the facing label, which ends up in statusText; with no camera, the
                // label is null.
                updateLiveDataRegistration(1, cameraFacingLabel);

                if (cameraFacingLabel != null) {
                    // read camera.cameraFacingLabel.getValue()
                    cameraFacingLabelGet = cameraFacingLabel.getValue();
                } else {
                    cameraFacingLabelGet = null;
                }
            } else {
                cameraFacingLabelGet = null;
            }

            // Flash block: runs on a flash-mode change, a camera swap or a full rebind.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<FlashMode> flashMode = null;
                if (camera != null) {
                    // read camera.getFlashMode()
                    flashMode = camera.getFlashMode();
                }
                updateLiveDataRegistration(2, flashMode);

                FlashMode flashModeGet = null;
                if (flashMode != null) {
                    // read camera.flashMode.getValue()
                    flashModeGet = flashMode.getValue();
                }

                flashModeGetEqualsOff = (flashModeGet) == (FlashMode.OFF);
                flashModeGetEqualsOn = (flashModeGet) == (FlashMode.ON);
                // Local color bits for the flash buttons: 0x80000 off button yellow, 0x40000 off
                // button white, 0x8000 on button yellow, 0x4000 on button white. Example: flash ON
                // sets 0x40000 and 0x8000.
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (flashModeGetEqualsOff) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (flashModeGetEqualsOn) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                flashModeGetEqualsOn = false;
                flashModeGetEqualsOff = false;
            }

            // isSupported is a plain getter, not LiveData, so it is read again only on a camera
            // swap or a full rebind, never when a slot changes.
            if ((dirtyFlags & 0xc0L) != 0) {
                boolean Supported = false;
                if (camera != null) {
                    // read camera.isSupported()
                    Supported = camera.isSupported();
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (Supported) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // A missing camera counts as unsupported, so the button container stays GONE until
                // a camera is set.
                containerVisibility = ((Supported) ? (View.VISIBLE) : (View.GONE));
            } else {
                containerVisibility = 0;
            }

            // Slot 3 holds the preview texture; a null camera or unset value yields a null
            // texture.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<SurfaceTexture> previewTexture = null;
                if (camera != null) {
                    // read camera.getPreviewSurface()
                    previewTexture = camera.getPreviewSurface();
                }
                updateLiveDataRegistration(3, previewTexture);

                if (previewTexture != null) {
                    // read camera.previewTexture.getValue()
                    previewTextureGet = previewTexture.getValue();
                } else {
                    previewTextureGet = null;
                }
            } else {
                previewTextureGet = null;
            }

            // 0xd0 is the rotation bit plus 0xc0.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Integer> rotation = null;
                if (camera != null) {
                    // read camera.getRotation()
                    rotation = camera.getRotation();
                }
                // A null LiveData or an unset value becomes 0 through safeUnbox, so the rotated
                // views go back to 0 degrees.
                updateLiveDataRegistration(4, rotation);

                // read camera.rotation.getValue(), 0 when unset
                rotationValue = ViewDataBinding.safeUnbox(rotation != null ? rotation.getValue() : null);
            } else {
                rotationValue = 0;
            }

            // Flash-label block, mask 0x20 plus 0xc0; with no camera or no value, the label stays
            // null.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<Spanned> flashModeLabel = null;
                if (camera != null) {
                    // read camera.getFlashModeLabel()
                    flashModeLabel = camera.getFlashModeLabel();
                }
                updateLiveDataRegistration(5, flashModeLabel);

                if (flashModeLabel != null) {
                    // read camera.flashModeLabel.getValue()
                    flashModeLabelGet = flashModeLabel.getValue();
                }
            }
        } else {
            // Nothing dirty, so no color-branch bit gets set, and every view setter below tests
            // bits that are clear here; nothing is written.
            flashModeLabelGet = null;
            cameraFacingLabelGet = null;
            previewTextureGet = null;
            rotationValue = 0;
            controlsVisibility = 0;
            cameraFacingGetEqualsBack = false;
            flashModeGetEqualsOn = false;
            cameraFacingGetEqualsFront = false;
            bottomVisibility = 0;
            containerVisibility = 0;
            flashModeGetEqualsOff = false;
        }

        // Color resources are only resolved when a branch that needs them was flagged above
        int buttonWhiteText;
        // 0x45100 joins the four white-branch bits 0x100, 0x1000, 0x4000 and 0x40000. A pass with
        // no branch bits, such as a rotation-only pass (0x10), leaves this at 0, but the color
        // setters do not run then either.
        if ((dirtyFlags & 0x45100L) != 0) {
            buttonWhiteText = AppColors.button_white_text;
        } else {
            buttonWhiteText = 0;
        }
        int buttonYellowEdgeDisabled;
        // 0x8a200 joins the four yellow-branch bits. Example: a null lens sets only 0x100 and
        // 0x1000, so this stays 0, yet both facing ternaries pick white and the 0 never reaches
        // getColor.
        if ((dirtyFlags & 0x8a200L) != 0) {
            buttonYellowEdgeDisabled = AppColors.button_yellow_edge_disabled;
        } else {
            buttonYellowEdgeDisabled = 0;
        }

        int androidViewViewFrontButtonColor;
        int androidViewViewBackButtonColor;
        // The AppColors values serve as color resource ids, resolved against the root's context;
        // the button for the active facing gets the yellow color, the other white.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidViewViewFrontButtonColor = ContextCompat.getColor(getRoot().getContext(), cameraFacingGetEqualsFront ? buttonYellowEdgeDisabled : buttonWhiteText);
            androidViewViewBackButtonColor = ContextCompat.getColor(getRoot().getContext(), cameraFacingGetEqualsBack ? buttonYellowEdgeDisabled : buttonWhiteText);
        } else {
            androidViewViewFrontButtonColor = 0;
            androidViewViewBackButtonColor = 0;
        }

        int androidViewViewTurnFlashOnButtonColor;
        int androidViewViewTurnFlashOffButtonColor;
        if ((dirtyFlags & 0xc4L) != 0) {
            androidViewViewTurnFlashOnButtonColor = ContextCompat.getColor(getRoot().getContext(), flashModeGetEqualsOn ? buttonYellowEdgeDisabled : buttonWhiteText);
            // The off button is yellow only when the mode is OFF, and the on button only when it
            // is ON; any other or null mode leaves both white.
            androidViewViewTurnFlashOffButtonColor = ContextCompat.getColor(getRoot().getContext(), !flashModeGetEqualsOff ? buttonWhiteText : buttonYellowEdgeDisabled);
        } else {
            androidViewViewTurnFlashOnButtonColor = 0;
            androidViewViewTurnFlashOffButtonColor = 0;
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            // Passes the current texture, which may be null, to the helper on a texture change, a
            // camera swap or a full rebind.
            TextureViewBindingsKt.reattachSurfaceTexture(this.previewView, previewTextureGet);
        }
        // The listener fields are final, so they are wired only on a full rebind: firstButton to
        // the back camera, secondButton to the front camera, thirdButton to flash off,
        // fourthButton to flash on, captureButton to take a photo.
        if ((dirtyFlags & 0x80L) != 0) {
            this.firstButton.setOnClickListener(clickListener2);
            this.secondButton.setOnClickListener(clickListener1);
            this.thirdButton.setOnClickListener(clickListener5);
            this.fourthButton.setOnClickListener(clickListener4);
            this.captureButton.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Each facing button takes the color for its own lens, so the button of the lens in
            // use shows the yellow color.
            this.firstButton.setTextColor(androidViewViewBackButtonColor);
            this.secondButton.setTextColor(androidViewViewFrontButtonColor);
            this.controlsLayout.setVisibility(controlsVisibility);
            this.bottomLayout.setVisibility(bottomVisibility);
        }
        // Label text is set even when null, which empties statusText.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, cameraFacingLabelGet);
        }
        // thirdButton is the flash-off button and fourthButton the flash-on button, matching their
        // listeners.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.thirdButton.setTextColor(androidViewViewTurnFlashOffButtonColor);
            this.fourthButton.setTextColor(androidViewViewTurnFlashOnButtonColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, flashModeLabelGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // View rotation needs API 11, so older builds skip this step.
            if (getBuildSdkInt() >= 11) {
                // Example: an Integer of 90 becomes 90f, turning the three views by 90 degrees.
                float cameraRotation = rotationValue;


                controlsLayout.setRotation(cameraRotation);
                bottomLayout.setRotation(cameraRotation);
                captureButton.setRotation(cameraRotation);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // VISIBLE or GONE, taken from isSupported above.
            this.buttonContainer.setVisibility(containerVisibility);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg) {
        CameraActivityDataBinder camera = this.mCamera;
        switch (sourceId) {
            case 1: {
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                cameraJavaLangObjectNull = (camera) != (null);
                if (cameraJavaLangObjectNull) {


                    camera.useFrontCamera();
                }
                break;
            }
            case 2: {
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                cameraJavaLangObjectNull = (camera) != (null);
                if (cameraJavaLangObjectNull) {


                    camera.useBackCamera();
                }
                break;
            }
            case 3: {
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                cameraJavaLangObjectNull = (camera) != (null);
                if (cameraJavaLangObjectNull) {


                    camera.takePhoto();
                }
                break;
            }
            case 4: {
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                cameraJavaLangObjectNull = (camera) != (null);
                if (cameraJavaLangObjectNull) {


                    camera.turnFlashOn();
                }
                break;
            }
            case 5: {
                // camera != null
                boolean cameraJavaLangObjectNull = false;



                cameraJavaLangObjectNull = (camera) != (null);
                if (cameraJavaLangObjectNull) {


                    camera.turnFlashOff();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setCamera((com.selvelix.app.camera.CameraActivityDataBinder) variable);
        return true;
    }
}
