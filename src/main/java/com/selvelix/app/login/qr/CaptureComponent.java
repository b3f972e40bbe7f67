/*
 * Injects CaptureWithSwitchActivity with the SharedPreferences exposed by AppComponent. Callers
 * build it through Builder, which must receive an AppComponent before build(), and then call
 * onCaptureAttached with the activity. Each such call reads the preferences from the app component
 * again and stores them through CaptureInjector.
 */
package com.selvelix.app.login.qr;

import com.selvelix.app.AppComponent;

import dagger.internal.Preconditions;

/**
 * Component that injects {@link CaptureWithSwitchActivity}
 */
public final class CaptureComponent implements CaptureListener {
  private final AppComponent appComponent;

  private final CaptureComponent selfRef = this;

  public static Builder builder() {
    return new Builder();
  }

  private CaptureWithSwitchActivity injectActivity(CaptureWithSwitchActivity instance) {
    // checkNotNullFromComponent throws NullPointerException if the app component returns null
    // preferences, so the field is never set to null here.
    CaptureInjector.setPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
    return instance;
  }

  @Override
  public void onCaptureAttached(CaptureWithSwitchActivity instance) {
    injectActivity(instance);
  }

  private CaptureComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails at once with NullPointerException instead of later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Validates that the app component has been set and then returns a new
     * {@code CaptureComponent}.
     */
    public CaptureListener build() {
      // Throws IllegalStateException when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CaptureComponent(appComponent);
    }
  }
}
