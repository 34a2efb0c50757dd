/*
 * Registration screen that reads name, password and email from the shared form and asks the online
 * service to create the account. The button runs Submit, which rejects any field that is empty
 * after trimming.
 */
package x1.Studio.Ali.VideoConfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import x.ylt.cam.R;

import x1.Studio.Core.OnlineService;
import x1.oem.UI.xToast;

/**
 * 注册广域网账号
 */
public class AddUser extends Activity {
	private EditText tbName, tbPassword, tbEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);
		tbName = (EditText) findViewById(R.id.form_name);
		tbPassword = (EditText) findViewById(R.id.form_pwd);
		tbEmail = (EditText) findViewById(R.id.form_email);
		Button btn = (Button) findViewById(R.id.form_btn);
		btn.setText(R.string.str_Register);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Submit();
			}
		});
	}

	private void Submit() {
		String Name = tbName.getText().toString().trim();
		// The password is trimmed like the other fields, so leading and trailing spaces are
		// dropped before registering.
		String Word = tbPassword.getText().toString().trim();
		String Email = tbEmail.getText().toString().trim();
		if (Name.length() == 0 || Word.length() == 0 || Email.length() == 0) {
			xToast.makeText(this, R.string.str_Field_No_Empty).show();
		} else if (OnlineService.getInstance().addUser(Name, Word, "", Email) == 1) {
			xToast.makeText(this, R.string.str_Register_Ok).show();
			finish();
		} else {
			xToast.makeText(this, R.string.str_Register_Fail).show();
		}
	}
}
