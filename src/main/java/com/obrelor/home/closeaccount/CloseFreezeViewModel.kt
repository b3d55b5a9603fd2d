package com.obrelor.home.closeaccount

import com.obrelor.base.base.BaseViewModel

/**
 * View model of the freeze notice shown after the account was closed; the screen itself runs the
 * countdown and the log-off.
 */
class CloseFreezeViewModel : BaseViewModel()
