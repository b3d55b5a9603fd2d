package com.obrelor.router.app.activity.Anew;

import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class MobilePhotoAlbumBackupActivity extends BaseActivity {


    /**
     * Left empty: this activity sets up no presenter.
     */
    @Override
    protected void createPresenter() {

    }
}
