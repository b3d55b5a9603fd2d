/*
 * Pairs a presenter interface with a view interface for the URL filter screen, so
 * BlackAndWhiteListFragment and its presenter talk only through these methods.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.ArrayList;

/**
 *  管理添加拒绝联网规则或允许联网规则的契约类
 */

public class ParentBlackAndWhiteListContract {

    interface ParentBlackAndWhiteListPresente extends BasePresenter{
        void setUrlLimitSwitch(boolean state);
        /**
         * isDelete true removes addUrl and false adds it; the fragment sends lowercased URLs when
         * adding.
         */
        void modifyUrls(String addUrl, boolean isDelete);
        /**
         * The fragment sends 0 for the black list and 1 for the white list.
         */
        void changeParentUrlMode(int typeMode);
        ArrayList<String> getUrls();
    }

    interface parentBlackAndWhiteListView extends BaseView<ParentBlackAndWhiteListPresente> {
        void showUrlSwitch(boolean isOpen);
        void refreshUrlList(ArrayList<String> urlList, boolean isWhiteMode);
        void showSelectMode(int type, boolean isSupport);
        void finish();
    }

}
