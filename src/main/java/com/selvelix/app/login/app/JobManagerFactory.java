package com.selvelix.app.login.app;

import com.evernote.android.job.JobManager;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.job.AppJobCreator;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * The JobManager comes from the module, given the application and the job creator resolved on each
 * get().
 */
public final class JobManagerFactory implements d_2<JobManager> {
  private final AppModule module;

  private final a<SelveLixApplication> applicationProvider;

  private final a<AppJobCreator> jobCreatorProvider;

  public JobManagerFactory(AppModule module, a<SelveLixApplication> applicationProvider,
      a<AppJobCreator> jobCreatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  @Override
  public JobManager get() {
    return provideJobManager(module, applicationProvider.get(), jobCreatorProvider.get());
  }

  public static JobManagerFactory create(AppModule module,
      a<SelveLixApplication> applicationProvider,
      a<AppJobCreator> jobCreatorProvider) {
    return new JobManagerFactory(module, applicationProvider, jobCreatorProvider);
  }

  public static JobManager provideJobManager(AppModule instance,
      SelveLixApplication application, AppJobCreator jobCreator) {
    // Whatever the module returns is passed through i_2.f before being handed out.
    return i_2.f(instance.provideJobManager(application, jobCreator));
  }
}
