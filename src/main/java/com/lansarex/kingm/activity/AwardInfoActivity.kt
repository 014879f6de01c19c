/*
 * Collects name, QQ, WeChat and phone entries for an award claim and checks them when the submit
 * button is pressed.
 */
package com.lansarex.kingm.activity

import android.os.Bundle
import app.common.util.ext.toast
import com.lansarex.kingm.base.BaseActivity
import com.yuna.shooter.R
import kotlinx.android.synthetic.main.activity_award_info.*

class AwardInfoActivity : BaseActivity(R.layout.activity_award_info) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        back_btn.setOnClickListener { finish() }
        submitBtn.setOnClickListener { validateAndSubmit() }

    }

    private fun validateAndSubmit() {
        // Only the first blank field in this order is reported, so a filled name with a blank QQ
        // toasts the QQ prompt. When all fields are filled, the return exits before the toast.
        when {
            nameEt.text.isNullOrBlank() -> "请填写姓名"
            qqEt.text.isNullOrBlank() -> "请填写QQ号"
            wxEt.text.isNullOrBlank() -> "请填写微信号"
            phoneEt.text.isNullOrBlank() -> "请填写手机号"
            else -> return
        }.also {
            it.toast(this)
        }
    }
}
