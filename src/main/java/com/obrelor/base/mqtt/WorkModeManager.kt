/*
 * A single shared instance runs repeating polling tasks, keyed by a string id, on one IO coroutine
 * scope. startDetect first cancels any task with the same id, then loops: it calls the detector
 * and waits periodMs. The task with id "wizard_work_mode_check" also calls checkWorkMode each
 * round. That method asks for the mesh state over MQTT and posts on the LiveEventBus channel of
 * the same name when triggered equals 1. After shutdown the scope itself is cancelled, so tasks
 * started later are cancelled at once.
 */
package com.obrelor.base.mqtt

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.MeshMode
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 工作模式检测管理器
 * 每个子任务独立时间控制，统一启动/停止
 */
class WorkModeManager private constructor() {
    @Volatile
    var isWorkModeDialogShow: Boolean = false

    /**
     * SupervisorJob keeps one failing task from cancelling the other tasks or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Concurrent map because tasks may be started and stopped from different threads.
     */
    private val jobs = ConcurrentHashMap<String, Job>()

    companion object {

        @Volatile
        private var instance: WorkModeManager? = null

        fun getInstance(): WorkModeManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            return instance ?: synchronized(this) {
                instance ?: WorkModeManager().also { instance = it }
            }
        }
    }

    /**
     * 开始轮询某个任务
     * @param taskId 任务id
     * @param periodMs 时间间隔
     */
    fun startDetect(
        taskId: String,
        periodMs: Long = 1000L,
        detector: suspend () -> Unit
    ) {
        // 如果已存在相同任务，先停止
        stopDetect(taskId)

        val job = scope.launch {
            while (isActive) {
                try {
                    detector()
                    // 向导任务每轮额外查询一次工作模式
                    if (taskId == "wizard_work_mode_check") {
                        checkWorkMode()
                    }
                    // A non-cancellation exception skips this delay, so the next round starts at
                    // once.
                    delay(periodMs)
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    println("Task $taskId error: ${e.message}")
                }
            }
        }

        jobs[taskId] = job
    }

    /**
     * 停止某个任务
     */
    fun stopDetect(taskId: String) {
        // Removing before cancelling frees the id, so a restart under it registers a fresh job.
        jobs.remove(taskId)?.cancel()
    }

    /**
     * 停止全部任务
     */
    fun stopAll() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * 完全关闭
     */
    fun shutdown() {
        stopAll()
        scope.cancel()
    }


    internal fun checkWorkMode() {
        MqttRequestManager.get().getMeshState(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null or non-MeshMode response is dropped silently.
                val mode = baseMsg.resp_data?.convert(MeshMode::class.java) as? MeshMode ?: return
                if (mode.triggered == 1) {
                    LiveEventBus.get<String>("wizard_work_mode_check").post("")
                }
            }

            // Failures are ignored; the polling loop asks again next round.
            override fun onMessageFailed(errCode: Int) {
            }

        })
    }
}
