/*
 * Provides the JobManager by passing the application and an AppJobCreator to
 * AppModule.provideJobManager. get() resolves both providers on every call and forwards them in
 * that order.
 */
package com.selvelix.app.login.app;

import com.evernote.android.job.JobManager;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.job.AppJobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobManagerFactory implements Factory<JobManager> {
  private final AppModule module;

  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<AppJobCreator> jobCreatorProvider;

  public JobManagerFactory(AppModule module, Provider<SelveLixApplication> applicationProvider,
      Provider<AppJobCreator> jobCreatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  @Override
  public JobManager get() {
    // The job creator is resolved on every call, so each request to the module comes with a newly
    // obtained creator.
    return provideJobManager(module, applicationProvider.get(), jobCreatorProvider.get());
  }

  public static JobManagerFactory create(AppModule module,
      Provider<SelveLixApplication> applicationProvider,
      Provider<AppJobCreator> jobCreatorProvider) {
    return new JobManagerFactory(module, applicationProvider, jobCreatorProvider);
  }

  public static JobManager provideJobManager(AppModule instance,
      SelveLixApplication application, AppJobCreator jobCreator) {
    // A null from the module throws a NullPointerException here. This factory keeps no instance of
    // its own, so any reuse of a single JobManager comes from the module's behaviour.
    return Preconditions.checkNotNullFromProvides(instance.provideJobManager(application, jobCreator));
  }
}
