/*
 * Empty activity whose only member, initPresenter, creates no presenter.
 */
package com.obrelor.router.app.activity.Anew;

import com.obrelor.old.router.Anew.base.BaseActivity;
public class MobilePhotoAlbumBackupActivity extends BaseActivity {


    @Override
    protected void initPresenter() {

    }
}
