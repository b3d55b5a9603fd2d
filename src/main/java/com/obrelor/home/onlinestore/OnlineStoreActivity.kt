/*
 * Lists online storefronts chosen by the user's country and, on a tap, opens the selected one in
 * its installed app or else in a browser. initValues sets up the list: getData builds the
 * OnlineStore models, onBind fills each row from its resource IDs, and the row click handler picks
 * between the app link and the browser link. For the PACKAGE_TMALL row, the handler may switch to
 * the PACKAGE_TAOBAO app and writes that choice back into the model. jumpUrl is the single place
 * that fires the VIEW intent. The title's back button and a page-view statistic sent on each
 * resume complete the screen.
 */
package com.obrelor.home.onlinestore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.home.databinding.ActivityOnlineStoreBinding
import com.obrelor.home.databinding.ItemOnlineStoreBinding
import com.obrelor.resource.R

class OnlineStoreActivity : BaseActivity<ActivityOnlineStoreBinding>(){

    /**
     * Each domestic marketplace has a package name, an app deep link and a browser link, while the
     * overseas stores have browser links only. The click handler reads the PACKAGE_TMALL and
     * PACKAGE_TAOBAO pairs directly; the rest reach it only through the models built in getData.
     */
    companion object {
        //com.tmall.wireless 手机中安装天猫的包名
       private const val PACKAGE_TMALL = "com.tmall.wireless"

        //唤起 tmall app 旗舰店主页的链接
       private const val URL_APP_TMALL = "tmall://page.tm/shop?shopId=100000001"

        // com.taobao.taobao 手机中安装淘宝的包名
       private const val PACKAGE_TAOBAO = "com.taobao.taobao"

        //唤起 taobao app 旗舰店主页的链接
       private const val URL_APP_TAOBAO ="taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=100000001"

        //官方旗舰店主页的链接
       private const val URL_TMALL = "https://flagship-store.example/shop/view_shop.htm?user_number_id=100000002"

        // com.jingdong.app.mall 手机中安装京东的包名
       private const val PACKAGE_JD = "com.jingdong.app.mall"

        //唤起 jd app 旗舰店主页的链接
       private const val URL_APP_JD = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"100000003\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}"

        // 官方旗舰店主页的链接
       private const val URL_JD = "https://shop.m.jd.com/?shopId=100000003"

        //com.xunmeng.pinduoduo 手机中安装拼多多的包名
       private const val PACKAGE_PDD = "com.xunmeng.pinduoduo"

        //唤起 pdd app 旗舰店主页的链接
       private const val URL_APP_PDD = "https://mobile.yangkeduo.com/mall_page.html?mall_id=100000004"

        //官方旗舰店主页的链接
       private const val URL_PDD = "https://mobile.yangkeduo.com/mall_page.html?mall_id=100000004"

       /**
        * Default page for the getAmazonUrl entry, returned whenever neither the login country nor
        * the language and region pair matches a specific regional page.
        */
       private const val URL_AMAZON = "https://www.amazon.co.uk/stores/page/00000000-0000-0000-0000-000000000001"

       private const val URL_WALMART = "https://www.walmart.com/seller/100000005"

       private const val URL_ALI = "https://www.aliexpress.com/store/100000006"

       private const val URL_EBAY = "https://www.ebay.com/str/examplestore"

       /**
        * Used only when the country code is "ru", compared ignoring case, in getData.
        */
       private const val URL_RUSSIA = "https://www.ozon.ru/seller/example-store-100000007/"
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on creation, so coming back from a store app or browser
        // counts as another page view.
        StatisticUtil.statisticMqttCommonSaveEvent(
            "page_statistics",
            "online_store_page",
            javaClass.name
        )
    }
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.mine_functionname_store)
        // 16 dp is converted to pixels for this screen's density before being used as the gap
        // between rows.
        mBinding.listOnlineStore.linear().divider {
            setDivider(DisplayUtil.dpTopx(this@OnlineStoreActivity, 16f),false)
        }.setup {
            // There is a single view type, so every model in the list must be an OnlineStore,
            // which onBind and onClick fetch with getModel.
            addType<OnlineStore>(com.obrelor.home.R.layout.item_online_store)
            // The listener is on the row's root view, so tapping anywhere on a card opens the
            // store.
            onClick(com.obrelor.home.R.id.cl_root_online_store) {
                val onlineStore = getModel<OnlineStore>()
                // Stays false when no matching app is found, which sends the tap to jumpBrowserUrl
                // below.
                var isInstallApp = false
                // Only the PACKAGE_TMALL row has a second app to try; every other row just checks
                // its own packageName.
                if (onlineStore.packageName == PACKAGE_TMALL) {
                    // 天猫
                    if (Utils.checkPackage(onlineStore.packageName)) {
                        // 如果安装天猫就使用天猫
                        onlineStore.jumpAppUrl = URL_APP_TMALL
                        onlineStore.packageName = PACKAGE_TMALL
                        isInstallApp = true
                    } else {
                        // 没安装天猫，使用淘宝
                        if (Utils.checkPackage(PACKAGE_TAOBAO)) {
                            // The Taobao deep link and package are written into the shared model,
                            // so the jump below and any later tap on this row use them.
                            onlineStore.jumpAppUrl = URL_APP_TAOBAO
                            onlineStore.packageName = PACKAGE_TAOBAO
                            isInstallApp = true
                        }
                    }
                } else {
                    isInstallApp = Utils.checkPackage(onlineStore.packageName)
                }

                // Even with the app installed, the deep link must resolve to an activity inside
                // that package; otherwise the browser link is used instead.
                if (isInstallApp && Intent(Intent.ACTION_VIEW, Uri.parse(onlineStore.jumpAppUrl))
                        .setPackage(onlineStore.packageName).resolveActivity(packageManager) == null) {
                    // 已安装的 app 无法打开该链接，改用浏览器
                    isInstallApp = false
                }
                XLog.d("包名： " + onlineStore.packageName + " ,是否存在 " + isInstallApp)
                // Passing the package restricts the intent to that app, while the browser branch
                // passes null so that any handler may open the link.
                if (isInstallApp) {
                    // app存在，跳转app
                    jumpUrl(onlineStore.jumpAppUrl,onlineStore.packageName)
                } else {
                    // app不存在，跳转浏览器
                    jumpUrl(onlineStore.jumpBrowserUrl, null)
                }
            }
            onBind {
                val onlineStore = getModel<OnlineStore>()
                // The row is rebound through its ViewBinding on each bind, and the model's
                // resource IDs are turned into image and text here, so every model must carry
                // valid IDs rather than the -1 defaults.
                val binding = ItemOnlineStoreBinding.bind(itemView)
                binding.ivMallBg.setImageResource(onlineStore.src)
                binding.tvMallName.text = getString(onlineStore.mallName)
                binding.tvGoWatch.text = getString(onlineStore.goWatch)
            }
        }.models = getData()
        setPageViewAction()

    }

    private fun setPageViewAction() {
        // The back arrow in the page title behaves like the system back action.
        mBinding.pageTitle.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Builds the rows in display order from one country code.
     */
    private fun getData(): List<OnlineStore>
    {
        val list = mutableListOf<OnlineStore>()
        var countryCode = ""
        // A logged-in user's account country wins over the device's system region, e.g. an account
        // country of "de" on a device set to region "US" yields "de".
        if (SPUtil.get().isLogin) {
            countryCode = SPUtil.get().loginCountryCode
        } else {
            countryCode = BusinessUtil.getSystemRegion()
        }
        // Inland codes get the three domestic marketplaces with app deep links, and every other
        // code gets four browser-only stores plus a fifth for "ru". Each icon picks its _rtl
        // mipmap when BusinessUtil.isRtl() is true.
        if (PhoneUtil.isInlandByCountryCode(countryCode)) {
            //天猫
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_tmall_rtl else R.mipmap.ic_shop_tmall,
                mallName = R.string.tw_mall_tmall,
                packageName = PACKAGE_TMALL,
                jumpAppUrl = URL_APP_TMALL,
                jumpBrowserUrl = URL_TMALL
            ))
            /*//京东*/
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_jd_rtl else R.mipmap.ic_shop_jd,
                mallName = R.string.tw_mall_jd,
                packageName = PACKAGE_JD,
                jumpAppUrl = URL_APP_JD,
                jumpBrowserUrl = URL_JD
            ))
            /*//拼多多*/
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_pdd_rtl else R.mipmap.ic_shop_pdd,
                mallName = R.string.tw_mall_pdd,
                packageName = PACKAGE_PDD,
                jumpAppUrl = URL_APP_PDD,
                jumpBrowserUrl = URL_PDD
            ))
        } else {
            //Amazon 在线商店
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_amazon_rtl else R.mipmap.ic_shop_amazon,
                mallName = R.string.tw_mall_amazon,
                goWatch = R.string.tw_mall_go_and_see,
                packageName = "",
                jumpAppUrl = "",
                jumpBrowserUrl = getAmazonUrl()
            ))
            //*Walmart*在线商店
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_walmart_rtl else R.mipmap.ic_shop_walmart,
                mallName = R.string.tw_mall_amazon,
                goWatch = R.string.tw_mall_go_and_see,
                packageName = "",
                jumpAppUrl = "",
                jumpBrowserUrl = URL_WALMART
            ))
            //*Aliexpress*在线商店
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_aliexpress_rtl else R.mipmap.ic_shop_aliexpress,
                mallName = R.string.tw_mall_amazon,
                goWatch = R.string.tw_mall_go_and_see,
                packageName = "",
                jumpAppUrl = "",
                jumpBrowserUrl = URL_ALI
            ))
            //*Ebay*在线商店
            list.add(OnlineStore(
                src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_ebay_rtl else R.mipmap.ic_shop_ebay,
                mallName = R.string.tw_mall_ebay,
                goWatch = R.string.tw_mall_go_and_see,
                packageName = "",
                jumpAppUrl = "",
                jumpBrowserUrl = URL_EBAY
            ))
            //俄罗斯在线商店
            if ("ru".equals(countryCode, true)) {
                // Appended last, so for an "ru" code the list holds five entries.
                list.add(OnlineStore(
                    src = if (BusinessUtil.isRtl()) R.mipmap.ic_shop_russia_rtl else R.mipmap.ic_shop_russia,
                    mallName = R.string.tw_mall_amazon,
                    goWatch = R.string.tw_mall_go_and_see,
                    packageName = "",
                    jumpAppUrl = "",
                    jumpBrowserUrl = URL_RUSSIA
                ))
            }
        }
        // The returned order is the order shown on screen.
        return list
    }
    // 亚马逊在线商店按国家/语言跳转的页面
    private fun getAmazonUrl() : String {
        // There are two independent lookups: a logged-in user is matched only by account country,
        // ignoring language, while a logged-out user is matched by app language and, for English
        // and Spanish, also by system region. Example: logged in with country "MX" gives the
        // Mexico page even with an English UI, and logged out with English and region "GB" gives
        // URL_AMAZON.
        return if (SPUtil.get().isLogin) {
            // 如果登录了看登录的国家
            when (SPUtil.get().loginCountryCode.lowercase()) {
                "us" -> "https://www.amazon.com/stores/page/00000000-0000-0000-0000-000000000002"
                "ca" -> "https://www.amazon.ca/stores/page/00000000-0000-0000-0000-000000000003"
                "de" -> "https://www.amazon.de/stores/page/00000000-0000-0000-0000-000000000004"
                "fr" -> "https://www.amazon.fr/stores/page/00000000-0000-0000-0000-000000000005"
                "au" -> "https://www.amazon.com.au/stores/page/00000000-0000-0000-0000-000000000006"
                "mx" -> "https://www.amazon.com.mx/stores/page/00000000-0000-0000-0000-000000000007"
                "es" -> "https://www.amazon.es/stores/page/00000000-0000-0000-0000-000000000009"
                "it" -> "https://www.amazon.it/stores/page/00000000-0000-0000-0000-000000000008"
                else -> URL_AMAZON
            }
        } else {
            // 判断语言是否是英语德语西班牙语法语意大利语
            val language = BusinessUtil.getCurrentUseLanguageLocale().language
            // The inner return leaves the function directly with the chosen URL, and any language
            // not listed falls back to URL_AMAZON.
            return when (language.lowercase()) {
                "en" -> {
                    // Only the US, CA and AU regions get their own page for English, e.g. English
                    // with region "ie" goes to URL_AMAZON.
                    val country = BusinessUtil.getSystemRegion().lowercase()
                    // 如果是英语，地区是US，CA，AU的国家,跳转对应链接，其它跳转UK链接
                    when(country) {
                        "us" -> "https://www.amazon.com/stores/page/00000000-0000-0000-0000-000000000002"
                        "ca" -> "https://www.amazon.ca/stores/page/00000000-0000-0000-0000-000000000003"
                        "au" -> "https://www.amazon.com.au/stores/page/00000000-0000-0000-0000-000000000006"
                        else -> URL_AMAZON
                    }
                }
                "de" -> "https://www.amazon.de/stores/page/00000000-0000-0000-0000-000000000004"
                "fr" -> "https://www.amazon.fr/stores/page/00000000-0000-0000-0000-000000000005"
                "it" -> "https://www.amazon.it/stores/page/00000000-0000-0000-0000-000000000008"
                "es" -> {
                    val country = BusinessUtil.getSystemRegion().lowercase()
                    // Spanish with region "MX" picks the Mexico page, while Spanish with "ar" or
                    // "es" picks the Spain page.
                    if (country == "mx") {
                       // 西班牙语，并且是墨西哥的用户，才跳转墨西哥
                        "https://www.amazon.com.mx/stores/page/00000000-0000-0000-0000-000000000007"
                    } else {
                       // 其它的都跳转西班牙
                        "https://www.amazon.es/stores/page/00000000-0000-0000-0000-000000000009"
                    }
                }
                else -> URL_AMAZON
            }
        }

    }

    /**
     * 打开链接，packageName 不为空时交给指定的 app 打开
     */
    private fun jumpUrl(schemeOrUrl: String?, packageName: String?) {
        // Every failure to start the intent, including a missing handler, is caught below and only
        // printed, so the tap then does nothing visible.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(schemeOrUrl)
            // A null packageName leaves the intent implicit, so the system picks the handler.
            if (packageName != null) {
                intent.setPackage(packageName)
            }
            // With a package set, only that app may resolve the intent. If it cannot,
            // startActivity throws ActivityNotFoundException, which the catch swallows.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
