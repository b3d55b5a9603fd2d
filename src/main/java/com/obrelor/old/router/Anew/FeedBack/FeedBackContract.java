/*
 * Defines the feedback screen's two-way contract: the view handles picture pickers, a progress
 * dialog and the success result, while the presenter sends feedback, resolves the server address
 * and uploads a diagnostic log.
 */
package com.obrelor.old.router.Anew.FeedBack;

import android.content.Intent;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.ArrayList;

public interface FeedBackContract {
    interface View extends BaseView<Presenter>{

        void showActionSheet();

        boolean showPictureBitmap(Intent data);

        boolean showCameraBitmap(Intent data);

        void saveFeedback();

        void showFbDialog();

        void dismissFbDialog();

        void feedbackSuccess();
    }

    interface Presenter extends BasePresenter{
        void feedback(String s, String contact, ArrayList<String> imagePath);

        void getIp();

        void upLoadLog();
    }
 }
