/*
 * A dialog that shows the inheritance code and password handed to show() and asks the user for an
 * email address to bind. The Enter Game button, the back and close icons and the back key all run
 * the same check: an empty email opens a tip dialog, an address without "@" shows a toast, and
 * anything else is sent through Brasaria_Net_JPBindingEmail. A successful bind opens an email
 * prompt dialog filled with the current field values. Confirming either that prompt or the tip
 * dialog dismisses this dialog and reports login success with the stored user token and the
 * userinfo JSON that show() saved.
 */
package brasaria.android.channels.Jpourpalm_ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import brasaria.android.channels.Jpourpalm_net.Brasaria_Net_JPBindingEmail;
import brasaria.android.channels.Jpourpalm_net.Brasaria_Net_JPNet;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_JPAccount_LoginUi extends Dialog implements View.OnClickListener {
	private static final String Log_Tag="Brasaria_JP_"+"JPAccount_LoginUi  ==>";
	private Context mContext;

	public Brasaria_JPAccount_LoginUi(Context context) {
		// The no-title style is looked up by resource name at runtime, so it must exist in the
		// host app's resources.
		super(context, Brasaria_GetResId.GetId(context, "brasaria_dialog_style_notitle", "style"));
		this.mContext = context;
	}

	private ImageView mImageViewBack,mImageViewClose;
	
	private Brasaria_JPAccount_Prompt_UserEmal mBrasaria_JPAccount_Prompt_UserEmal;
	/**
	 * Listener for the prompt shown after a successful bind: confirm ends the flow, and cancel
	 * does nothing here.
	 */
	private Brasaria_JPAccount_Prompt_UserEmal.OnTipClickListener mPrompt_UserEmalTipClickListener=new Brasaria_JPAccount_Prompt_UserEmal.OnTipClickListener() {
		
		@Override
		public void onClickConfirm() {
			dismiss();
			// userinfo is only set in show(), so this relies on show() having been called before
			// any bind could succeed.
			Brasaria_Statics.LoginSuccess(Brasaria_Entry_Model.getInstance().userInfo.getUserToken(), userinfo.toString());
		}
		
		@Override
		public void onClickCancel() {
			
		}
	};
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logs.i("info", Log_Tag+"onCreate ");
		setContentView(Brasaria_GetResId.GetId(mContext,
				"brasaria_jpaccount_show_logininfo", "layout"));
		// Outside touches cannot close the dialog, and onKeyDown takes over the back key, so the
		// user cannot leave without going through the email check.
		setCanceledOnTouchOutside(false);
		mInheritance_code = (TextView) findViewById(Brasaria_GetResId.GetId(
				mContext, "our_account_jp_input_inheritance_code", "id"));

		mInheritance_Pwd = (TextView) findViewById(Brasaria_GetResId.GetId(
				mContext, "our_account_jp_input_inheritance_pwd", "id"));

		mBinding_email = (EditText) findViewById(Brasaria_GetResId.GetId(
				mContext, "our_account_jp_input_binding_email", "id"));

		
		mButtonEnterGame = (Button) findViewById(Brasaria_GetResId.GetId(mContext, "our_account_jp_dialog_button", "id"));
		mButtonEnterGame.setOnClickListener(this);
		

		// Only the hint's size changes: a 12 dp span (the true flag means dip units) covers the
		// whole hint, from 0 to its length, and the text stays the same.
		CharSequence hint = mBinding_email.getHint();  
        SpannableString ss = new SpannableString(hint);  
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);  
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        mBinding_email.setHint(new SpannedString(ss));  
        
        
        mImageViewBack = (ImageView)findViewById(Brasaria_GetResId.GetId(mContext, "our_account_jp_dialog_back", "id"));
        mImageViewBack.setOnClickListener(this);
        mImageViewClose = (ImageView)findViewById(Brasaria_GetResId.GetId(mContext, "our_account_jp_dialog_close", "id"));
        mImageViewClose.setOnClickListener(this);
        
	}
	
	private TextView mInheritance_code;
	private TextView mInheritance_Pwd;
	private EditText mBinding_email;

	
	private Button mButtonEnterGame;
	
	
	private Brasaria_JPAccount_TipDialog mBrasaria_JPAccount_TipDialog;
	/**
	 * Listener for the "no email" tip: confirm enters the game without binding, while cancel does
	 * nothing, so the user stays here to type an email.
	 */
	private Brasaria_JPAccount_TipDialog.OnTipClickListener mTipDialogClickListener=new Brasaria_JPAccount_TipDialog.OnTipClickListener() {
		
		@Override
		public void onClickConfirm() {
			dismiss();
			Brasaria_Statics.LoginSuccess(Brasaria_Entry_Model.getInstance().userInfo.getUserToken(), userinfo.toString());
		}
		
		@Override
		public void onClickCancel() {
			
		}
	};
	
	@Override
	public void onClick(View v) {
		// This validation matches closeLoginUi step for step, so a change to one should be made to
		// the other.
		if(v==mButtonEnterGame)
        {
        	String Email=mBinding_email.getText().toString();
        	if(Brasaria_Statics.IsNull(Email))
        	{
        		mBrasaria_JPAccount_TipDialog=new Brasaria_JPAccount_TipDialog(mContext,false,
        				Brasaria_GetResId.GetString(mContext, "brasaria_jp_account_dialog_button_entergame"),
        				Brasaria_GetResId.GetString(mContext, "brasaria_jp_account_dialog_button_canceledit"),
        				Brasaria_GetResId.GetString(mContext, "brasaria_jp_account_dialog_tip_noemailtip"),
        				mTipDialogClickListener);
        		mBrasaria_JPAccount_TipDialog.show();
        		
        	}else{
        		// The only format test is the presence of "@": "a@b" is sent for binding, while
        		// "ab" only shows the error toast.
        		if(Email.contains("@"))
        		{
        			Brasaria_Net_JPBindingEmail mBrasaria_Net_JPBindingEmail=new Brasaria_Net_JPBindingEmail(mContext, mJPNet_Net_callback);
        			mBrasaria_Net_JPBindingEmail.BindEmail(Email);
        		}else{
        			Brasaria_Toast.makeText(mContext,Brasaria_GetResId.GetString(mContext, "brasaria_binging_email_error") , Toast.LENGTH_SHORT);
        		}	
        	}
        }else if(v == mImageViewBack || v == mImageViewClose)
        {
           this.closeLoginUi();
        }
	}

	/**
	 * Shared by both bind paths, in onClick and in closeLoginUi.
	 */
	private Brasaria_Net_JPNet.JPNet_Net_callback mJPNet_Net_callback=new Brasaria_Net_JPNet.JPNet_Net_callback(){

		@Override
		public void JPNetSuccess(String token, JSONObject Response) {
			mBrasaria_JPAccount_Prompt_UserEmal=new Brasaria_JPAccount_Prompt_UserEmal(mContext, mPrompt_UserEmalTipClickListener);
			// The field values are read when the response arrives, not when the request was sent.
			mBrasaria_JPAccount_Prompt_UserEmal.show(userinfo,mInheritance_code.getText().toString(), mInheritance_Pwd.getText().toString(), mBinding_email.getText().toString());
		}

		@Override
		public void JPNetFail(int code, String msg) {
			// Looks for a string resource named after the error code, e.g. code 1003 gives
			// "brasaria_jp_ucenter_1003". If no such resource exists (id not above 0), the generic
			// bind failure text is used.
			int ErrorCodeID=Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_jp_ucenter_"+code, "string");
			String Remindermsg=Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_jp_account_toast_binging_fail");
			if(ErrorCodeID>0)
			{
				Remindermsg=Brasaria_Entry_Model.mActivity.getResources().getString(ErrorCodeID);
			}
			Brasaria_Toast.makeText(mContext, Remindermsg, Toast.LENGTH_SHORT);
		}};
		
	private JSONObject userinfo=null;
	/**
	 * super.show() runs first because the first show triggers onCreate, which looks up the
	 * TextViews; setting the text earlier would hit null fields.
	 */
	public void show(JSONObject info,String account,String password) {
		super.show();
		userinfo=info;
		mInheritance_code.setText(account);
		mInheritance_Pwd.setText(password);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logs.i("info", "onKeyDown, KEYCODE == " + event.getKeyCode());
		// Back runs the same email check as the close icons, and menu and search presses are
		// consumed and ignored.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 屏蔽返回键点击事件
			closeLoginUi();
			return true;
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closing never dismisses directly: within this class, dismiss() is only called from the two
	 * confirm listeners.
	 */
	private void closeLoginUi() {
		String Email = mBinding_email.getText().toString();
		if (Brasaria_Statics.IsNull(Email)) {
			mBrasaria_JPAccount_TipDialog = new Brasaria_JPAccount_TipDialog(mContext, false, Brasaria_GetResId.GetString(
					mContext,"brasaria_jp_account_dialog_button_entergame"),
					Brasaria_GetResId.GetString(mContext,"brasaria_jp_account_dialog_button_canceledit"),
							Brasaria_GetResId.GetString(mContext,"brasaria_jp_account_dialog_tip_noemailtip"),
							mTipDialogClickListener);
			mBrasaria_JPAccount_TipDialog.show();

		} else {
			if (Email.contains("@")) {
				Brasaria_Net_JPBindingEmail mBrasaria_Net_JPBindingEmail = new Brasaria_Net_JPBindingEmail(mContext,mJPNet_Net_callback);
				mBrasaria_Net_JPBindingEmail.BindEmail(Email);
			} else {
				Brasaria_Toast.makeText(mContext, Brasaria_GetResId.GetString(
						mContext, "brasaria_binging_email_error"), Toast.LENGTH_SHORT);
			}
		}
	}
}
