/*
 * Works out which service copy the current process runs. It finds this process's name by matching
 * its pid among the running app processes, then checks that name against two manifest meta-data
 * strings. getServiceSuffix turns the index into a name suffix.
 */
package com.baidu.netdisk.base

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import androidx.annotation.Keep

import com.baidu.netdisk.BaseApplication

@Keep
class ApaasServicePicker
{
    /**
     *0 为默认，1为开启1号Service，2为开启2号Service
     */
    fun getServiceIndex():Int{
        // If the pid is missing from the running processes, or the name is null, the result falls
        // through to 0.
        val pid = Process.myPid()
        val manager =
            BaseApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = manager.runningAppProcesses
        val processInfo = processInfos.firstOrNull{ it.pid == pid }
        processInfo?.processName?.let { currentProcessName->
            val packageManager = BaseApplication.mContext.packageManager
            val bundle =
                packageManager.getApplicationInfo(BaseApplication.mContext.packageName, PackageManager.GET_META_DATA).metaData
            // A missing value becomes empty and is skipped, because contains("") would match any
            // process name.
            val mirroring1: String = bundle?.getString("NetdiskServiceMirroring1") ?: ""
            // Mirroring1 is checked first, so a name containing both values returns 1.
            if (mirroring1.isNotEmpty() && currentProcessName.contains(mirroring1)) {
                return 1
            }
            val mirroring2: String = bundle?.getString("NetdiskServiceMirroring2") ?: ""
            if (mirroring2.isNotEmpty() && currentProcessName.contains(mirroring2)) {
                return 2
            }
        }
        return 0
    }

    fun getServiceSuffix():String{
        val serviceIndex = getServiceIndex()
        // Each call queries the process list and meta-data again, since nothing is cached.
        return when(serviceIndex){
            1->".mirroring1"
            2->".mirroring2"
            else->""
        }
    }
}
