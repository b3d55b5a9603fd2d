/*
 * Turns a tap on a clickable span of privacy text into a Bundle holding a "title" and a "url", and
 * hands it to the optional web callback. Position 0 selects the privacy policy, and every other
 * position selects the user protocol.
 */
package com.obrelor.base.utils

import android.content.Context
import android.os.Bundle
import com.obrelor.resource.R

class PrivacyTextListener(
    private val webClick: ((Bundle) -> Unit)?,
    private val mContext: Context
) : SpannableText.ITextListener {

    override fun onClickText(position: Int) {
        val bundle = Bundle()
        bundle.putString(
            "title", if (position == 0) mContext.getString(R.string.tw_aboutus_privacy)
            else mContext.getString(R.string.tw_aboutus_user_protocol)
        )
        bundle.putString(
            "url", if (position == 0) Utils.getPrivacyUrl()
            else Utils.getUserProtocolUrl()
        )
        webClick?.invoke(bundle)
    }

}
