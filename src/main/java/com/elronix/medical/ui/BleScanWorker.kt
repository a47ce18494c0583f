/*
 * Background WorkManager job that does nothing and reports success as soon as it runs.
 */
package com.elronix.medical.ui

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class BleScanWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return Result.success()
    }
}
