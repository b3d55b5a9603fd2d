/*
 * Walks the user through binding a router in a pager that can't be swiped, with login, progress,
 * result and place-setting pages. Each page after the first is added to the adapter the first time
 * it is reached. Login, bind, place and admin-password outcomes arrive as observed view-model
 * values, and their observers pick the next page or open the router home route and finish. Failed
 * logins on the login page are counted per serial number in a stored time queue. Reaching the
 * limit saves a lock time, and doLoginDevice then refuses further attempts for 60 seconds.
 */
package com.obrelor.home.bind

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.TendaMainActivity
import com.obrelor.home.databinding.ActivityBindRouterBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.NetWorkUtils

class BindRouterActivity : BaseVMActivity<ActivityBindRouterBinding, BindRouterViewModel>() {
    /**
     * Page positions in the pager; the bounds checks in toNextPage rely on each page sitting at
     * exactly this index.
     */
    private var PAGE_LOGIN = 0
    val PAGE_PROGRESS = 1
    private val PAGE_RESULT = 2
    private val PAGE_PLACE = 3

    private var mAdapter: FragmentAdapter? = null
    private var mChildFragment = arrayListOf<Fragment>()
    /**
     * Only assigned when the password-setting extra is false; the login-success observer reads its
     * passwd only in that case.
     */
    private lateinit var fragmentBindLogin: FragmentBindLogin

    var mPageIndex = PAGE_LOGIN
    private var isBind = false
    private var isBindSuccess = false //绑定结果
    private var sn: String? = null

    private val SN_PREFIX = "sn_"
    private var setPwd = ""
    private var isSetPwd = false
    private var manageDevPwd = ""

    override fun viewModelClass() = BindRouterViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {

        intent.extras?.let {
            isBind = it.getBoolean("bind_device")            // 解绑态的设备
            isSetPwd = it.getBoolean("bind_device_set_pwd")  // 设置管理员密码的设备
        }

        //获取密码，自动恢复绑定
        manageDevPwd =
            SPUtil.get().getMqttDevManagePwd(Utils.getRouterBasic()?.sn?:"")

        // The first page is either the login form, which also asks the view model for the admin
        // password, or the admin-password form.
        if (!isSetPwd) {
            fragmentBindLogin = FragmentBindLogin()
            mChildFragment = arrayListOf(fragmentBindLogin)

            mViewModel.getAdminPasswd()
        } else {
            mChildFragment = arrayListOf(RepeatAdminFragment())
        }

        mAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragment)
        mBinding.pageControl.adapter = mAdapter
        mBinding.pageControl.isUserInputEnabled = false //禁止左右滑动

        setDataObserve()

        // An unbound device that already has a stored management password skips the login page and
        // opens the progress page, passing that password so the progress page can log in itself.
        if (isBind) {                 //解绑态设备
            if (manageDevPwd.isNotEmpty()) {
                mPageIndex = PAGE_PROGRESS
                toNextPage(true, manageDevPwd)  //设置管理员密码,管理员密码设置完成后，需要进行登录，登录时需要传入密码，那么此处需要传密码
            }
        }
    }

    fun getIsBind() : Boolean {
        return isBind
    }

    /**
     * 最大登录限制
     * 登录的sn放进缓存后，如果等待时间超过180秒，放进缓存的时间自动被移除，
     * 如果在180秒内输过到四次之后，需要等60s后再进行输入
     */
    private val mLimitIntervalTime = 180 * 1000
    /**
     * Five failures inside the 180-second window trigger the lock; together with the 60-second
     * check in doLoginDevice this forms the lockout rule.
     */
    private val mLimitCount = 5

    fun isBind(): Boolean {
        return isBind
    }

    /**
     * Resets and reshows the progress page and restarts its login-and-bind work; the progress page
     * must already be in mChildFragment at index 1.
     */
    fun retryBindDevice() {
        mPageIndex = PAGE_PROGRESS
        (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).resetProgress()
        mBinding.pageControl.setCurrentItem(mPageIndex)
        (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).doLoginBindMethod()
    }

    private fun toResultPage() {
        mPageIndex = PAGE_RESULT
        toNextPage()
    }

    fun toSetPlacePage() {
        mPageIndex = PAGE_PLACE
        toNextPage()
    }

    /**
     * Adds a page only when the adapter has fewer items than index plus one, so repeated visits
     * reuse the existing fragment. A revisited result page only gets the new isBindSuccess value.
     */
    private fun toNextPage(needBindLogin: Boolean = false, password: String = "") {
        if (mPageIndex == PAGE_PROGRESS) {
            if (mAdapter!!.itemCount < 2) {
                mAdapter?.addPage(FragmentBindProgress.newInstance(needBindLogin, password))
            }
            (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).resetProgress()
            mBinding.pageControl.setCurrentItem(mPageIndex)
        } else if (mPageIndex == PAGE_RESULT) {
            if (mAdapter!!.itemCount < 3) {
                mAdapter?.addPage(FragmentBindResult.newInstance(isBindSuccess))
            } else {
                (mChildFragment[PAGE_RESULT] as FragmentBindResult).setBindResult(isBindSuccess)
            }
            mBinding.pageControl.setCurrentItem(mPageIndex)
        } else if (mPageIndex == PAGE_PLACE) {
            if (mAdapter!!.itemCount < 4) {
                mAdapter?.addPage(FragmentSetPlace())
            }
            mBinding.pageControl.setCurrentItem(mPageIndex)
        }
    }

    /**
     * 绑定路由器
     */
    fun doLoginDevice(sn: String, password: String, needBindLogin: Boolean = true) {
        // The serial number is kept because the failure counter in setDataObserve keys its stored
        // queue on it.
        this.sn = if (StringUtils.isTrimEmpty(sn)) "" else sn
        val time = System.currentTimeMillis() - SPUtil.get().getLockTime()
        // A lock time saved less than 60 seconds ago blocks the attempt before any login request
        // is made.
        if (time < 60 * 1000) { // 60s
            hideDialog()
            val msg = R.string.add_device_admin_password_error_locked
            TToast.showToastWarning(msg)
            return
        }


        //登录
        mViewModel.doLoginDevice(password, isBind, needBindLogin)

    }

    /**
     * 监听数据变化
     */
    private fun setDataObserve() {
        mViewModel.mLoginStatus.observe(this) {
            if (it) {
                // A successful login removes the stored failure queue for this serial number.
                SPUtil.get().removeKey(SN_PREFIX + sn!!)

                if (isBind) {
                    //如果是主动绑定进来的，不需要做登录动作
                    if (mPageIndex != PAGE_PROGRESS) {
                        mPageIndex = PAGE_PROGRESS
                        var passwd = if (!isSetPwd) {
                            fragmentBindLogin.passwd
                        } else {
                            setPwd
                        }

                        //管理员密码设置成功，或者之前已经设置过管理员密码了
                        //进行綁定
                        //在 FragmentBindProgress 点击重试 还是走这个流程
                        toNextPage( false, passwd)
                    }
                } else {
                    val routerNode = Utils.getRouterBasic()
                    // Devices with cpe_dev equal to 1 open the 4G router home route, and all
                    // others open the standard router home route.
                    if (routerNode != null && routerNode.cpe_dev == 1) {
                        ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                    } else
                        ARouter.getInstance().build("/new/router/main").navigation()

                    finish()
                }
            } else {
                // Failures on the login page count toward the lock; failures on any later page end
                // the flow on a failed result page.
                if (mPageIndex == PAGE_LOGIN) {
                    //本地获取是否被锁的记录(清理超过180s的时间)
                    val lockTimeList = SPUtil.get().getLockPwdTimeQueue(SN_PREFIX + sn!!)
                    val curTime = System.currentTimeMillis()
                    //180s内的缓存锁的记录
                    val startTime = curTime - mLimitIntervalTime
                    val iterator = lockTimeList.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        //超过180s的移除
                        if (element < startTime) {
                            iterator.remove()
                        }
                    }
                    // The current failure plus the entries left in the window. With four earlier
                    // failures in the last 180 seconds this gives 5, so the lock fires. With two,
                    // it gives 3, the queue grows to 3 and the dialog reports 5 - 3 = 2 tries
                    // left.
                    val failNum = lockTimeList.size + 1
                    if (failNum >= mLimitCount) {
                        //登录错误重新签到之前，先清掉之前的缓存
                        lockTimeList.clear()
                        SPUtil.get().saveLockPwdTimeQueue(SN_PREFIX + sn!!, lockTimeList)
                        SPUtil.get().saveLockTime(curTime)
                        val msg = R.string.add_device_admin_password_error_locked
                        TToast.showToastWarning(msg)
                        return@observe
                    }
                    //最新的登录记录，最新的记录放到队列尾部
                    lockTimeList.offer(curTime)
                    SPUtil.get().saveLockPwdTimeQueue(SN_PREFIX + sn!!, lockTimeList)
                    showErrorPwdDialog(mLimitCount - lockTimeList.size)
                    return@observe
                }

                isBindSuccess = false
                (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).cancelTask()
                toResultPage()
            }
        }

        mViewModel.mBindResult.observe(this) {
            // Ignores results once the result page is showing, so a late report can't overwrite
            // the one already shown.
            if (mPageIndex == PAGE_RESULT) {
                return@observe  //已经在绑定结果页面时不再处理后续绑定结果
            }
            isBindSuccess = it
            if (isBindSuccess) {
                NetWorkUtils.getInstence().cleanRemoveSnList()

                // 注入绑定状态，首页切换逻辑需要
                val currentNetManageDevice = Utils.getCurrentManageDevice()
                // Marks the current managed device as bound so the home screen treats it as bound.
                currentNetManageDevice?.bindstatus = 1
                // 延迟防止动画太闪
                timeFlow(lifecycleScope, 1500) {
                    (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).cancelTask()
                    toResultPage()
                }

            } else {
                (mChildFragment[PAGE_PROGRESS] as FragmentBindProgress).cancelTask()
                toResultPage()
            }
        }

        mViewModel.mPlaceSet.observe(this) {
            if (!it) {
                hideDialog()
                val msg = R.string.common_save_failed
                TToast.showToastError(msg)
                return@observe
            }
            val msg = R.string.common_save_success
            TToast.showToastSuccess(msg)
            // After a successful save, waits 1.5 seconds before closing the dialog and opening the
            // same home route chosen by cpe_dev.
            timeFlow(lifecycleScope, 1500) {
                hideDialog()

                val routerNode = Utils.getRouterBasic()
                if (routerNode != null && routerNode.cpe_dev == 1) {
                    ARouter.getInstance().build("/new/router4g08/device/main").navigation()
                } else
                    ARouter.getInstance().build("/new/router/main").navigation()

                finish()
            }
        }

        //上传管理员密码结果处理
        mViewModel.mAdminSet.observe(this) {
            // Once the admin password is accepted, logs in with it without the bind login. Success
            // then goes to the progress page through the mLoginStatus observer.
            if (it) {
                val sn = Utils.getRouterBasic()?.sn
                doLoginDevice(sn ?: "", setPwd, false)
            }
        }
    }

    private fun showErrorPwdDialog(limitCount: Int) {
        val title = getString(R.string.add_device_admin_passwd_err_title)
        val msg = getString(R.string.add_device_admin_connect_failed_tips, limitCount.toString())
        DialogUtil.buildSingleDialog(title, msg, getString(R.string.common_knowned)) {}.show()
    }

    override fun onBackPressed() {
        // Back only works on the login page, where it also closes the MQTT client for this client
        // id. It is ignored on every later page.
        if (mPageIndex == PAGE_LOGIN) {
            MqttController.get().close(Utils.getClientId());
            super.onBackPressed()
        }

    }

    //关闭整个界面的弹窗
    private fun showPageCloseDialog() {
        DialogUtil.buildNormalDialog(
            getString(R.string.add_device_admin_close_title),
            getString(R.string.add_device_admin_close_content),
            getString(R.string.add_device_admin_close_btn_finish),
            "",
            confirmClick = {},
            cancelClick = {
                val sn = Utils.getRouterBasic()?.sn ?: ""
                Utils.deleteLocalSN(sn)
                toNextActivity(TendaMainActivity::class.java)
            }).show()
    }

    /**
     * setPwd is stored before the request so the mAdminSet observer can log in with the new
     * password.
     */
    fun setAdminPasswd(adminPasswd: AdminPasswd) {
        setPwd = adminPasswd.new_password
        mViewModel.setAdminPasswd(adminPasswd)
    }
}
