/*
 * Screen that asks for an account name and registered email and requests a password reset from the
 * online service. It reuses the shared form layout, hiding the password field and relabelling the
 * button. The button runs Submit.
 */
package x1.Studio.Ali;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import x.ylt.cam.R;

import x1.Studio.Core.OnlineService;
import x1.oem.UI.xToast;

/**
 * 找回密码：账号和注册邮箱
 */
public class ForgotPwd extends Activity {
	private EditText tbName, tbEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);
		tbName = (EditText) findViewById(R.id.form_name);
		tbEmail = (EditText) findViewById(R.id.form_email);
		findViewById(R.id.form_pwd).setVisibility(View.GONE);
		Button btn = (Button) findViewById(R.id.form_btn);
		btn.setText(R.string.str_ForgotPwd);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Submit();
			}
		});
	}

	/**
	 * Both fields are trimmed, so input of only spaces counts as empty. The middle argument is
	 * passed as an empty string. Only a result of 1 counts as success and closes the screen; any
	 * other value keeps it open with a failure toast.
	 */
	private void Submit() {
		String Name = tbName.getText().toString().trim();
		String Email = tbEmail.getText().toString().trim();
		if (Name.length() == 0 || Email.length() == 0) {
			xToast.makeText(this, R.string.str_Field_No_Empty).show();
		} else if (OnlineService.getInstance().ForgotPwd(Name, "", Email) == 1) {
			xToast.makeText(this, R.string.str_ForgotPwd_Ok).show();
			finish();
		} else {
			xToast.makeText(this, R.string.str_ForgotPwd_Fail).show();
		}
	}
}
