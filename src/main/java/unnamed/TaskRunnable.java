/*
 * Runs one of three deferred jobs on its target, chosen by taskType when runTask is called: 0
 * records engagement time, 1 starts an upload, and any other value sends one trigger notification
 * to an app. Each case casts target to the type it expects, so target and taskType
 * must agree or runTask fails with ClassCastException.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class TaskRunnable extends DelayedTask {

    public final Object target;
    public final int taskType;

    public TaskRunnable(Object target, TaskHost taskHost, int taskType) {
        super(taskHost);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void runTask() {
        switch (taskType) {
            case 0:
                EngagementTracker tracker = (EngagementTracker) target;
                TrackingService service = tracker.service;
                service.checkOnWorkerThread();
                MeasurementHost host = service.measurementHost;
                // getClass only fails fast with NullPointerException if the clock is missing; the
                // time comes from SystemClock.elapsedRealtime, which keeps counting during sleep.
                host.clock.getClass();
                tracker.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                SessionRecorder recorder = host.sessionRecorder;
                MeasurementHost.ensureInitialized(recorder);
                host.clock.getClass();
                recorder.recordTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler scheduler = (UploadScheduler) target;
                scheduler.checkReady();
                MeasurementLog log = scheduler.scionHost.log;

                MeasurementHost.ensureLogReady(log);
                log.verbose.log("Starting upload from DelayedRunnable");
                scheduler.uploader.startUpload();
                return;
            default:
                TriggerService triggerService = (TriggerService) target;
                triggerService.getWorker().assertOnWorkerThread();
                // Takes one queued package name per run; an empty queue skips the broadcast, but
                // processNext still runs.
                String packageName = triggerService.triggerQueue.pollFirst();
                if (packageName != null) {
                    triggerService.getClock().getClass();
                    triggerService.lastTriggerTime = SystemClock.elapsedRealtime();
                    triggerService.getLog().verbose.logWithArg(packageName, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // setPackage limits delivery to that single app.
                    intent.setPackage(packageName);

                    Context context = triggerService.appHost.appContext;
                    // From API 34 the broadcast is sent with a basic BroadcastOptions bundle
                    // prepared by BroadcastOptionsHelper.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastSender.sendWithOptions(context, intent, BroadcastOptionsHelper.prepare(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                triggerService.processNext();
                return;
        }
    }
}
