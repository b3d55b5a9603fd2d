/*
 * Shows one group of messages, chosen by the "msg_type" extra, in a swipeable list where the user
 * can open monthly reports, answer share invitations and delete rows singly or in bulk. initValues
 * asks the view model for the group, sets up a row binder that reads mMessageList, then wires the
 * page controls and the view model observers. The isCheck flag on each row is the shared state:
 * checkboxes, select-all, the swipe delete icon and the bubble popup set it, and the delete
 * observer removes every checked row once the view model reports success. Replies from the view
 * model arrive through observers, which refill or trim mMessageList and reassign it as the list
 * models.
 */
package com.obrelor.home.message

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.MonthlyReportReq
import com.obrelor.base.bean.router.MsgContentExt
import com.obrelor.base.bean.router.MsgGroupList
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupArrow
import com.obrelor.base.widget.TToast
import com.obrelor.base.widget.swipereveallayout.SwipeRevealLayout
import com.obrelor.base.widget.swipereveallayout.ViewBinderHelper
import com.obrelor.home.databinding.ActivityMessageListBinding
import com.obrelor.home.databinding.ItemMessageLayoutBinding
import com.obrelor.resource.R

class MessageListActivity : BaseVMActivity<ActivityMessageListBinding, MessageListViewModel>() {

    companion object {
        /**
         * 消息TYPE
         */
        const val MSG_INVITE_TYPE: Long = 113

        //冲突消息的处理结果，0:初始状态；1:接受分享；2:拒绝分享；3:超时分享；4:分享失效
        const val MSG_DEFAULT: Int = 0
        const val MSG_ACCEPT: Int = 1
        const val MSG_REJECT: Int = 2
        const val MSG_TIMEOUT: Int = 3
        const val MSG_INVALID: Int = 4

        /**
         * 60,000 ms; setTimeStyle shows "just now" for a row created at most this long before
         * mTodayTime.
         */
        const val MINUTE: Long = 60 * 1000
        /**
         * 86,400,000 ms, subtracted from mTodayTime to build yesterday's date prefix.
         */
        const val DAY: Long = 24 * 60 * 60 * 1000
    }

    /**
     * Binds each row's swipe layout under its position string as key, so swiping can be locked or
     * unlocked per row by that key.
     */
    private val binderHelper = ViewBinderHelper()
    /**
     * Read once, on first use, so the today and yesterday prefixes stay fixed for the life of the
     * activity, even past midnight.
     */
    private val mTodayTime by lazy { System.currentTimeMillis() }
    /**
     * The trailing space lets the prefix match the start of a "yyyy-MM-dd HH:mm" string, so
     * replacing it leaves only "HH:mm".
     */
    private val mTodayStr by lazy {
        StrUtil.parseSystemTime(
            mTodayTime, "yyyy-MM-dd "
        )
    }
    private val mYesterdayStr by lazy {
        StrUtil.parseSystemTime(
            mTodayTime - DAY, "yyyy-MM-dd "
        )
    }
    private val mGson by lazy { Gson() }
    /**
     * True while select-all is on; setAllChoice flips it, checkbox clicks recompute it, and every
     * delete reply clears it.
     */
    private var mIsChoiceALl = false
    internal val mMessageList by lazy {
        arrayListOf<MsgGroupList>()
    }
    /**
     * Group from the intent: 1 system, 2 device connect, 3 monthly report; it picks the title, the
     * row layout and the row click action.
     */
    private var mGroupId = 0L
    private var delPop: PopupArrow? = null
    /**
     * Multi-delete mode: rows show checkboxes and their swipes are locked.
     */
    internal var mIsMutableDel = false

    override fun viewModelClass(): Class<MessageListViewModel> {
        return MessageListViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.run {
            intent.getIntExtra("unread", 0)
            // With no extra the group defaults to 1, and any id outside 1 to 3 also gets the
            // system title.
            mGroupId = intent.getLongExtra("msg_type", 1L)
            val titleId = when (mGroupId) {
                1L -> R.string.message_center_type_system
                2L -> R.string.message_center_type_device_connect
                3L -> R.string.manage_function_month_report
                else -> R.string.message_center_type_system
            }
            // The reply is handled by the mMsgList observer registered in setDataObserve.
            mViewModel.getMsgListByGroup(mGroupId)
            pageTitle.textTitle.text = getString(titleId)
            pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_delete)
            layoutState.run {
                setErrorLayout(com.obrelor.base.R.layout.layout_error)
                setEmptyLayout(com.obrelor.base.R.layout.layout_empty)
            }
            listMessage.linear().setup {
                addType<MsgGroupList>(com.obrelor.home.R.layout.item_message_layout)
                // Runs for each bound row; every listener is set again here so it captures this
                // row's model and position.
                onBind {
                    // Stays null for rows that are not invitations, so their accept and reject
                    // clicks do nothing.
                    var msgContentExt: MsgContentExt? = null
                    val messageModel = getModel<MsgGroupList>()
                    val bind = ItemMessageLayoutBinding.bind(itemView)
                    bind.run {
                        layoutMessage.setOnClickListener {
                            if (mGroupId == 3L) {
                                val bundle = Bundle()
                                bundle.putString("monthly_report", messageModel.content_ext)
                                toNextActivity(MonthlyReportActivity::class.java, bundle)
                            }
                        }
                        // Only monthly report rows parse content_ext as a MonthlyReportReq; the
                        // device label shows "--" when the sn lookup or its product is null.
                        if (mGroupId == 3L) {
                            val gson = Gson().fromJson(messageModel.content_ext, MonthlyReportReq::class.java)
                            ivMonthReport.visible()
                            tvMonthReport.visible()
                            tvMonthReport.text = getString(R.string.manage_function_month_report)
                            tvMonthReportMonth.visible()
                            tvMonthReportDevice.visible()
                            textMsgTitle.gone()
                            tvMonthReportDevice.text = Utils.getDevice(gson.sn)?.product?: "--"
                            tvMonthReportMonth.text = gson.month
                        }

                        // create_time is in seconds and is scaled to milliseconds, e.g.
                        // 1,700,000,000 becomes 1,700,000,000,000.
                        textMsgTime.text = setTimeStyle(messageModel.create_time.times(1000))
                        textMsgTitle.text = messageModel.title
                        textMsgContent.text = messageModel.content
                        if (messageModel.msg_type == MSG_INVITE_TYPE) {
                            //Json格式修复
                            val modifyJson = messageModel.content_ext.replace("\\", "")
                            msgContentExt = mGson.fromJson(modifyJson, MsgContentExt::class.java)
                            changeMessageItem(bind, msgContentExt!!)
                        } else {
                            btnReject.gone()
                            btnAccept.gone()
                        }
                        // This button sends code 1 and the accept button sends code 2; the reply
                        // reloads the group through mAcceptReject.
                        btnReject.setOnClickListener {
                            msgContentExt?.let {
                                mViewModel.acceptShare(it, 1)
                            }
                        }
                        btnAccept.setOnClickListener {
                            msgContentExt?.let {
                                mViewModel.acceptShare(it, 2)
                            }
                        }
                        // Marking the row checked lets removeDeletedMsg drop it once the delete
                        // succeeds.
                        ivDelete.setOnClickListener {
                            mViewModel.deleteMessage(arrayOf(messageModel.id))
                            messageModel.isCheck = true
                            layoutSwipe.close(true)
                        }
                        binderHelper.bind(layoutSwipe, modelPosition.toString())
                        // In multi-delete mode swiping is locked, so rows can only be removed
                        // through checkboxes and the delete button.
                        if (mIsMutableDel) {
                            binderHelper.lockSwipe(modelPosition.toString())
                        } else {
                            binderHelper.unlockSwipe(modelPosition.toString())
                        }
                        boxCheck.visible(mIsMutableDel)
                        boxCheck.setImageResource(if (messageModel.isCheck) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
                        // Recounts after each toggle to set the delete button and the select-all
                        // icon; e.g. with 3 rows and 2 checked, checking the third gives 3 ==
                        // size, so select-all turns on.
                        boxCheck.setOnClickListener {
                            messageModel.isCheck = !messageModel.isCheck
                            boxCheck.setImageResource(if (messageModel.isCheck) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
                            val mCount = calculateChoiceNumber()
                            setTvDeleteEnable(mCount != 0)
                            if (mCount == mMessageList.size) {
                                mIsChoiceALl = true
                                setAllChoiceBg(true)
                            } else {
                                mIsChoiceALl = false
                                setAllChoiceBg(false)
                            }
                        }
                        // Row swipes never stay open; opening one hands off to the bubble popup.
                        layoutSwipe.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                            override fun onClosed(view: SwipeRevealLayout?) {
                            }

                            // The opened swipe is closed at once and a bubble popup is shown
                            // instead, anchored at the row and targeting this row's position.
                            override fun onOpened(view: SwipeRevealLayout?) {
                                layoutSwipe.close(true)
                                showBubbleView(layoutSwipe, modelPosition)
                            }

                            override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                            }
                        })
                    }
                }
            }.models = mMessageList
            setPageViewAction()
            setDataObserve()
        }
    }

    /**
     * 根据位置获取维度
     */
    internal fun getOffsetByPos(pos: Int): Int {
        // Returns the absolute decorated top of the row at pos, or 0 when that row is not laid out
        // or the manager is not linear.
        val layoutManager = mBinding.listMessage.layoutManager
        var top = 0
        if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
            val manager = layoutManager as LinearLayoutManager
            val view = manager.findViewByPosition(pos)
            if (view != null) top = manager.getDecoratedTop(view)
        }
        return Math.abs(top)
    }

    /**
     * 根据接口，更改消息显示（按场景进行更改）
     * 1、按钮显示逻辑：
     *      1.1 未处理时一直显示（accept、reject）
     *      1.2 拒绝、接受后，只显示（accept、reject）之一
     *      1.3 超时、失效后，统一显示reject
     * 2、按钮状态更改
     * 3、按钮文字更改
     */
    private fun changeMessageItem(binding: ItemMessageLayoutBinding, msg: MsgContentExt) {
        binding.run {
            // Picks button labels, enabled state and visibility from the invitation's result code.
            when (msg.result) {
                MSG_DEFAULT -> {
                    btnAccept.text = getString(R.string.account_share_accept)
                    btnReject.text = getString(R.string.account_share_reject)
                    btnAccept.isEnabled = true
                    btnReject.isEnabled = true
                    btnAccept.visible()
                    btnReject.visible()
                }
                MSG_ACCEPT -> {
                    btnAccept.text = getString(R.string.account_share_already_accept)
                    btnAccept.isEnabled = false
                    btnReject.isEnabled = false
                    btnAccept.visible()
                    btnReject.gone()
                }
                MSG_REJECT -> {
                    btnAccept.gone()
                    btnReject.visible()
                    btnReject.isEnabled = false
                    btnReject.text =
                        getString(R.string.account_share_already_reject)
                }
                MSG_TIMEOUT -> {
                    btnAccept.gone()
                    btnReject.visible()
                    btnReject.isEnabled = false
                    btnReject.text =
                        getString(R.string.account_share_already_time_out)
                }
                MSG_INVALID -> {
                    btnAccept.gone()
                    btnReject.visible()
                    btnReject.isEnabled = false
                    btnReject.text =
                        getString(R.string.account_share_already_invalid)
                }

                else -> {
                    btnReject.gone()
                    btnAccept.gone()
                }
            }
        }
    }

    /**
     * Scans the whole list for checked rows; the count drives the delete button and the select-all
     * state.
     */
    private fun calculateChoiceNumber(): Int {
        var mCount = 0
        mMessageList.forEach {
            if (it.isCheck) ++mCount
        }
        return mCount
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm", then matches date prefixes: today within a minute gives "just
     * now", other times today give "HH:mm", yesterday gets its date swapped for the yesterday
     * label, and older dates stay in full.
     */
    private fun setTimeStyle(time: Long): String {
        val mTime = StrUtil.parseSystemTime(time, "yyyy-MM-dd HH:mm")

        return if (mTime.contains(mTodayStr)) {
            // A row created after mTodayTime gives a negative difference, which is also at most
            // MINUTE, so it shows as "just now".
            if (mTodayTime - time <= MINUTE) {
                getString(R.string.common_just_now)
            } else mTime.replace(mTodayStr, "")
        } else if (mTime.contains(mYesterdayStr)) {
            mTime.replace(mYesterdayStr, getString(R.string.common_yesterday))
        } else {
            mTime
        }
    }

    private fun setDataObserve() {
        mViewModel.run {
            // Any accept or reject reply reloads the whole group from the view model.
            mAcceptReject.observe(this@MessageListActivity) {
                getMsgListByGroup(mGroupId)
            }
            //消息删除
            mDeleteMsg.observe(this@MessageListActivity) {
                // On success, every checked row is dropped; an empty list shows the empty state
                // and hides the bottom delete bar.
                if (it) {
                    removeDeletedMsg()
                    if (mMessageList.isEmpty()) {
                        mBinding.layoutState.showEmpty()
                        setTvDeleteEnable(false)
                        setAllChoiceBg(false)
                        mBinding.groupBottom.gone()
                        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_delete)
                    }
                    mBinding.listMessage.models = mMessageList
                    mBinding.pageTitle.titleMenu.visible(mMessageList.isNotEmpty())
                    TToast.showToastSuccess(R.string.message_delete_success)
                }
                // Select-all is cleared whether or not the delete succeeded.
                mIsChoiceALl = false
            }
            mNetStatus.observe(this@MessageListActivity) {
                // When the view model reports no network, the empty state is shown along with a
                // warning.
                if (!it) {
                    mBinding.layoutState.showEmpty()
                    TToast.showToastWarning(R.string.common_network_disable)
                }
            }
            mMsgList.observe(this@MessageListActivity) {
                // The list is refilled in place, so the same object stays bound as the list
                // models.
                if (!it.isNullOrEmpty()) {
                    XLog.d("数据条数 " + mMessageList.size)
                    mMessageList.clear()
                    mMessageList.addAll(it)
                    mBinding.listMessage.models = mMessageList
                    mBinding.pageTitle.titleMenu.visible(mMessageList.isNotEmpty())
                } else {
                    mBinding.layoutState.showEmpty()
                    mBinding.pageTitle.titleMenu.visible(false)
                }
            }
        }
    }

    /**
     * 移除已选中的列表数据
     */
    private fun removeDeletedMsg() {
        // Removes every row with isCheck set, whether it was checked by checkbox, select-all, the
        // swipe delete icon or the bubble.
        mMessageList.removeIf {
            it.isCheck
        }
    }

    @Suppress("DEPRECATION")
    private fun setPageViewAction() {
        mBinding.run {
            // These touch listeners act on ACTION_DOWN and return true for every event, so the
            // toggle fires on press and no click is passed on.
            ivAllChoice.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setAllChoice()
                }
                true
            }
            tvAllChoice.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setAllChoice()
                }
                true
            }
            pageTitle.titleMenu.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Toggling the mode clears every check; reassigning the models rebinds all
                    // rows, which shows or hides the checkboxes and locks or unlocks the swipes.
                    mIsMutableDel = !mIsMutableDel
                    pageTitle.titleMenu.setImageResource(if (mIsMutableDel) R.mipmap.ic_menu_close else R.mipmap.ic_menu_delete)
                    groupBottom.visible(mIsMutableDel)
                    for (e in mMessageList) {
                        e.isCheck = false
                    }
                    mBinding.listMessage.models = mMessageList
                    mBinding.pageTitle.titleMenu.visible(mMessageList.isNotEmpty())
                }
                true
            }
            setOnClick(pageTitle.btnBack, tvDelete) { view ->
                if (view == tvDelete) {
                    //删除已选中项
                    val deletedMsgMap = arrayListOf<String>()
                    // Collects the ids of checked rows for one batch delete; the rows are removed
                    // only when mDeleteMsg reports success.
                    mMessageList.forEach {
                        if (it.isCheck) {//对应此id已选中，需要删除
                            deletedMsgMap.add(it.id)
                        }
                    }
                    mViewModel.deleteMessage(deletedMsgMap.toTypedArray())
                    deletedMsgMap.clear()

                } else if (view == pageTitle.btnBack) {
                    // The back button runs the default back handling.
                    onBackPressed()
                }
            }
        }
    }

    /**
     * 全选
     */
    private fun setAllChoice() {
        XLog.d("是否全选 $mIsChoiceALl")
        // Sets every row to the opposite of the current flag, then flips the flag; e.g. flag false
        // checks all rows, selects the icon and leaves the flag true.
        mMessageList.forEach {
            it.isCheck = !mIsChoiceALl
        }
        mBinding.listMessage.models = mMessageList
        mBinding.pageTitle.titleMenu.visible(mMessageList.isNotEmpty())
        setTvDeleteEnable(calculateChoiceNumber() != 0)
        setAllChoiceBg(!mIsChoiceALl)
        mIsChoiceALl = !mIsChoiceALl
    }

    private fun setTvDeleteEnable(isEnable: Boolean) {
        mBinding.tvDelete.isEnabled = isEnable
    }

    private fun setAllChoiceBg(isChoice: Boolean) {
        mBinding.ivAllChoice.setImageResource(if (isChoice) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
    }

    /**
     * 展示 气泡View
     */
    internal fun showBubbleView(view: View, position: Int) {
        // The popup is created on the first call only and reused on later calls. Its click
        // listener is set on every call so it targets the current row.
        if (delPop == null) {
            delPop = PopupArrow(this)
        }
        delPop = delPop!!.setClickListener(object : PopupArrow.BubbleClickListener {
                override fun onBubbleClick(v: View) {
                    // The position is checked against the current size, since the list may have
                    // shrunk after the bubble was shown.
                    if (position in 0..mMessageList.size - 1) {
                        val list = mMessageList[position]
                        mViewModel.deleteMessage(arrayOf(list.id))
                        list.isCheck = true
                    }
                }
            })
        delPop!!.setOutSideTouchable(true)
        delPop!!.showPopupWindow(view)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any press anywhere dismisses the bubble before the event is dispatched as usual.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            delPop?.dismiss()
        }
        return super.dispatchTouchEvent(ev)
    }

}
