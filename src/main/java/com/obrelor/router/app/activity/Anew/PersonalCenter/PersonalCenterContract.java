/*
 * Pairs the personal-center view, which switches between logged-in and logged-out layouts, with a
 * presenter that handles the cloud account, the size and clearing of the file cache, and fetching
 * a question document.
 */
package com.obrelor.router.app.activity.Anew.PersonalCenter;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.io.File;

public interface PersonalCenterContract {

    interface View extends BaseView<Presenter> {
        void showViewAccountLogin();

        void showViewAccountUnLogin();
    }

    interface Presenter extends BasePresenter {
        void logoutCloudAccount();

        Long getCacheSize(File dir);

        void autoLoginCloudAccount();

        boolean deleteFile(File dir);

        void saveQuestion();
    }
}
