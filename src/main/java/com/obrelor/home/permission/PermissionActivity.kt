package com.obrelor.home.permission

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obrelor.home.R

/** The privacy page of the personal tab (its layout, activity_permission, holds no views yet). */
class PermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
    }
}
