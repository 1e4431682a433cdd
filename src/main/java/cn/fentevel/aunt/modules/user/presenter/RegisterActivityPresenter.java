/*
 * Drives a sign-up form screen. It checks the fields the view reports, asks the server for an SMS
 * code, uploads picked photos and submits everything in one request. Photo handling runs through
 * shared state: showBottomDialog records photoType, the sheet hands off to the activity's camera
 * or gallery pickers, and the helper listeners pass the picked path to upLoadImg. upLoadImg posts
 * the photo as base64 and stores the returned server value in the slot that photoType names when
 * the response arrives. onSubmit sends those stored values, so the required uploads must finish
 * before submitting, and a one-minute countdown follows each accepted code request.
 */
package cn.fentevel.aunt.modules.user.presenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.helper.ImagePickerHelper;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.RegisterData;
import cn.fentevel.aunt.common.utils.ImageToBase64Util;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.utils.Validations;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.modules.user.contract.RegisterActivityContract;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class RegisterActivityPresenter extends BaseActivityPresenter<RegisterActivity>
	implements RegisterActivityContract.Presenter {


	/**
	 * Photo source sheet, built once in the constructor and reused for every photo slot; photoType
	 * alone decides which slot the result lands in.
	 */
	private BottomSheetDialog mBottomSheetDialog;

	/**
	 * One helper per photo slot, matching photoType 1 to 4 in this order, with the door helper
	 * serving every other value.
	 */
	private ImagePickerHelper mImagePickerHelperZ;
	private ImagePickerHelper mImagePickerHelperF;
	private ImagePickerHelper mImagePickerHelperOther;
	private ImagePickerHelper mImagePickerHelperHealth;
	private ImagePickerHelper mImagePickerHelperDoor;
	/**
	 * 60000 ms, counted down in one-second ticks.
	 */
	private static final int COUNT_DOWN_TIME = 1000 * 60;
	/**
	 * Set on every tick and cleared on finish; exposed through getIsSendCaptcha.
	 */
	private boolean isSendCaptcha = false;
	/**
	 * Selected slot: 1 Z, 2 F, 3 Other, 4 Health, 5 Door, matching the imagePath fields in
	 * upLoadImg; stays 0 until showBottomDialog sets it.
	 */
	private int photoType = 0;
	/**
	 * Server values returned by upLoadImg, not local paths; onSubmit requires Z and F, while the
	 * other three may stay null.
	 */
	private String imagePathZ;
	private String imagePathF;
	private String imagePathOther;
	private String imagePathHealth;
	private String imagePathDoor;
	/**
	 * Started after each accepted SMS request and cancelled by restCaptchaBtn and stopTimer.
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {

		@SuppressLint("StringFormatInvalid")
		@Override
		public void onTick(long millisUntilFinished) {
			isSendCaptcha = true;
			// Integer division truncates the seconds, so 42700 ms left shows 42.
			String time = millisUntilFinished / 1000 + "";
			getView().setCaptchaBtn(getView().getString(R.string.text_after_resend, time));
		}

		@Override
		public void onFinish() {
			isSendCaptcha = false;
			// Restores the default label so a new code can be requested.
			getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
		}
	};

	/**
	 * Both builders call getView(), so they run after super(view), once per presenter.
	 */
	public RegisterActivityPresenter(RegisterActivity view) {
		super(view);
		initBottomDialog();
		initImagePicker();
	}

	/**
	 * Any photo type other than 1 to 4, including the initial 0, returns the door helper.
	 */
	public ImagePickerHelper getCurrentImagePickerHelper() {

		if (photoType == 1){
			return mImagePickerHelperZ;
		}

		if (photoType == 2){
			return mImagePickerHelperF;
		}

		if (photoType == 3){
			return mImagePickerHelperOther;
		}

		if (photoType == 4){
			return mImagePickerHelperHealth;
		}

		return mImagePickerHelperDoor;

	}

	public void initImagePicker(){

		// Each helper gets a null second argument, and only photoPath from its callback is used.
		mImagePickerHelperZ = new ImagePickerHelper(getView(),null);
		// All five listeners do the same thing. Which slot gets the result depends only on photoType
		// when the upload response arrives. A denied permission is ignored.
		mImagePickerHelperZ.setListener(new ImagePickerHelper.ImagePickerHelperListener() {
			@Override
			public void onImagePicked(ImageView imageView, String photoPath, String photoUrl) {

				// imageView and photoUrl are ignored; the local path goes straight to upload.
				upLoadImg(photoPath);
			}

			@Override
			public void onUserDeniedPermission() {
			}
		});

		mImagePickerHelperF = new ImagePickerHelper(getView(),null);
		mImagePickerHelperF.setListener(new ImagePickerHelper.ImagePickerHelperListener() {
			@Override
			public void onImagePicked(ImageView imageView, String photoPath, String photoUrl) {

				upLoadImg(photoPath);
			}

			@Override
			public void onUserDeniedPermission() {
			}
		});

		mImagePickerHelperOther = new ImagePickerHelper(getView(),null);
		mImagePickerHelperOther.setListener(new ImagePickerHelper.ImagePickerHelperListener() {
			@Override
			public void onImagePicked(ImageView imageView, String photoPath, String photoUrl) {
				upLoadImg(photoPath);
			}

			@Override
			public void onUserDeniedPermission() {
			}
		});

		mImagePickerHelperHealth = new ImagePickerHelper(getView(),null);
		mImagePickerHelperHealth.setListener(new ImagePickerHelper.ImagePickerHelperListener() {
			@Override
			public void onImagePicked(ImageView imageView, String photoPath, String photoUrl) {
				upLoadImg(photoPath);
			}

			@Override
			public void onUserDeniedPermission() {
			}
		});

		mImagePickerHelperDoor = new ImagePickerHelper(getView(),null);
		mImagePickerHelperDoor.setListener(new ImagePickerHelper.ImagePickerHelperListener() {
			@Override
			public void onImagePicked(ImageView imageView, String photoPath, String photoUrl) {
				upLoadImg(photoPath);
			}

			@Override
			public void onUserDeniedPermission() {
			}
		});
	}


	/**
	 * Inflates the photo source sheet; the camera and gallery choices call the activity's
	 * permission-checking pickers and then close the sheet, and cancel only closes it.
	 */
	private void initBottomDialog() {
		mBottomSheetDialog = new BottomSheetDialog(getView());
		View view = LayoutInflater.from(getView()).inflate(R.layout.bottom_photo_dialog_layout, null, false);
		mBottomSheetDialog.setCancelable(true);
		mBottomSheetDialog.setContentView(view);
		// Clears the background of the support library's sheet container so that the inflated
		// layout's own background shows.
		mBottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		TextView mTvTakePhoto = view.findViewById(R.id.tv_take_photo);
		TextView mTvSelectPhoto = view.findViewById(R.id.tv_select_from_pictrue);
		TextView mTvCancel = view.findViewById(R.id.tv_cancel);
		mTvTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getView().PickFromCameraWithCheck();
				mBottomSheetDialog.dismiss();
			}
		});

		mTvSelectPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getView().PickFromGalaryWithCheck();
				mBottomSheetDialog.dismiss();
			}
		});

		mTvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBottomSheetDialog.dismiss();
			}
		});

	}


	@Override
	public void selectDegree() {
		onSinglePicker();
	}

	@Override
	public void selectBirthDay() {
		onBirthDayPicker();
	}

	/**
	 * An empty phone gets a prompt and an invalid one stops before any request; otherwise one
	 * request goes out, and loading shows until either callback runs.
	 */
	@Override
	public void sendSms() {
		if (!TextUtils.isEmpty(getView().getPhone())) {
			if (!Validations.matchesPhoneNumber(getView().getPhone())) {
				getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
				return;
			}
			showLoading();
			HttpManage.getInstance().sendSms(getView().getPhone(), new HttpManage.ResultCallback<String>() {
				@Override
				public void onError(Header[] headers, HttpManage.Error error) {
					dismissLoading();
					getView().ShowAlertDialog(error.getMsg());
				}

				@Override
				public void onSuccess(int statusCode, String response) {
					LogUtil.d("devlog----->" +response);
					dismissLoading();

					try {

						JSONObject jsonObject = new JSONObject(response);
						// The code is read as text and then parsed, so both 1 and "1" pass; a body
						// without code throws JSONException, which is only printed, after loading
						// has already been dismissed.
						int code = Integer.parseInt(jsonObject.get("code").toString());

						if (code != 1) {
							getView().ShowAlertDialog(jsonObject.getString("msg"));
							return;
						}

						Gson gson = new Gson();
						BaseResult<String> data = gson.fromJson(response, new TypeToken<BaseResult<String>>() {
						}.getType());
						if (data.code == 1) {
							// Starting the timer sets isSendCaptcha from the first tick, and each
							// tick overwrites the label set just below.
							mCountDownTimer.start();
							getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));

						} else {
							getView().ShowAlertDialog(data.msg);

							restCaptchaBtn();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			getView().ShowAlertDialog(getView().getString(R.string.text_phone_can_not_null));

		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its own alert: phone present
	 * and valid, then for registration the SMS code and invite code, then password present, at
	 * least 6 characters and matching the pattern, then six profile fields, and last the Z and F
	 * uploads. Other types skip the two code checks but send the same fields.
	 */
	@Override
	public void onSubmit(int type) {

		if (TextUtils.isEmpty(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_phone_number));
			return;
		}

		if (!Validations.matchesPhoneNumber(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
			return;
		}

		//注册需要验证码
		if (type == RegisterActivity.TYPE_REGISTER) {
			if (TextUtils.isEmpty(getView().getCode())) {
				getView().ShowAlertDialog(getView().getString(R.string.input_code));
				return;
			}

			if (TextUtils.isEmpty(getView().getInviteCode())) {
				getView().ShowAlertDialog(getView().getString(R.string.no_invite_code_tips));
				return;
			}
		}

		if (TextUtils.isEmpty(getView().getPwd())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_password));
			return;
		}


		// Length is checked before the pattern, so a 5-character password gets the length message
		// whatever the pattern says.
		if (getView().getPwd().length() < 6) {
			getView().ShowAlertDialog(getView().getString(R.string.text_input_password_rule));
			return;
		}


		if (!Validations.matchesPassword(getView().getPwd())) {
			getView().ShowAlertDialog(getView().getString(R.string.text_password_can_not_with_special_symbol));
			return;
		}

		if (TextUtils.isEmpty(getView().getName())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_name));
			return;
		}

		if (TextUtils.isEmpty(getView().getNational())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_national));
			return;
		}

		if (TextUtils.isEmpty(getView().getDegree())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_degree));
			return;
		}

		if (TextUtils.isEmpty(getView().getBirth())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_birth));
			return;
		}

		if (TextUtils.isEmpty(getView().getEmerName())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_emer_name));
			return;
		}

		if (TextUtils.isEmpty(getView().getEmerPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_emer_phone));
			return;
		}

		// These hold server values from upLoadImg, so a photo whose upload failed still counts as
		// missing.
		if (TextUtils.isEmpty(imagePathZ)) {
			getView().ShowAlertDialog(getView().getString(R.string.upload_card_z));
			return;
		}

		if (TextUtils.isEmpty(imagePathF)) {
			getView().ShowAlertDialog(getView().getString(R.string.upload_card_f));
			return;
		}

		showLoading();
		// Other, health and door are passed as null when they were never uploaded.
		HttpManage.getInstance().signUpAndUpdate(
			getView().getPhone(),
			getView().getCode(),
			getView().getInviteCode(),
			getView().getPwd(),
			getView().getName(),
			getView().getNational(),
			getView().getDegree(),
			getView().getBirth(),
			getView().getEmerName(),
			getView().getEmerPhone(),
			imagePathZ,
			imagePathF,
			imagePathOther,
			imagePathHealth,
			imagePathDoor,
			type,
			new HttpManage.ResultCallback<String>() {
				@Override
				public void onError(Header[] headers, HttpManage.Error error) {
					dismissLoading();
					getView().ShowAlertDialog(error.getMsg());
				}

				@Override
				public void onSuccess(int statusCode, String response) {
					dismissLoading();

					try {

						JSONObject jsonObject = new JSONObject(response);
						int code = Integer.parseInt(jsonObject.get("code").toString());

						// Any code other than 1 shows the server's msg and leaves the form open
						// for another attempt.
						if (code != 1) {
							getView().ShowAlertDialog(jsonObject.getString("msg"));
							return;
						}

						Gson gson = new Gson();
						BaseResult<RegisterData> data = gson.fromJson(response, new TypeToken<BaseResult<RegisterData>>() {
						}.getType());

						// Account and password come from the form, not the response; every other
						// stored value comes from data.data.
						UserManager.getInstance().setAccount(getView().getPhone());

						UserManager.getInstance().setPassword(getView().getPwd());

						UserManager.getInstance().setAccessToken(data.data.getToken());

						UserManager.getInstance().setUid(data.data.getId()); //用户Id

						UserManager.getInstance().setNickname(data.data.getName()); //昵称
						UserManager.getInstance().setAvatarUrl(data.data.getPhone()); //头像地址

						UserManager.getInstance().setPhone(data.data.getPhone()); // 手机号
						UserManager.getInstance().setAddress(data.data.getAddress());//地址
						UserManager.getInstance().setRecommendInvcode(data.data.getRecommend_invcode());// 推荐人邀请码
						UserManager.getInstance().setInvcode(data.data.getInvcode());//我的邀请码
						UserManager.getInstance().setNational(data.data.getNational());// 民族
						UserManager.getInstance().setEdulevel(data.data.getEdulevel());//学历
						UserManager.getInstance().setBirthday(data.data.getBirthday());
						UserManager.getInstance().setEmergencyContact(data.data.getEmergency_contact()); // 紧急联系人
						UserManager.getInstance().setEmerPhone(data.data.getEmer_phone()); //紧急联系人电话
						UserManager.getInstance().setCardZ(data.data.getCard_z()); //身份证正面
						UserManager.getInstance().setCardF(data.data.getCard_f()); //身份证反面
						UserManager.getInstance().setOtherCert(data.data.getOther_cert()); //其他证件
						UserManager.getInstance().setHealthCert(data.data.getHealth_cert()); //健康证
						UserManager.getInstance().setDoorCard(data.data.getDoor_card()); //门禁卡
						UserManager.getInstance().setAuditStatus(data.data.getAudit_status()); //认证状态
						UserManager.getInstance().setFaileWhy(data.data.getFaile_why()); // 未通过原因。

						UserManager.getInstance().setGender(data.data.getGender());
						UserManager.getInstance().setZctime(data.data.getZctime());
						UserManager.getInstance().setOpenid(data.data.getOpenid());


						UserManager.getInstance().setBankAccount(data.data.getBank_account());
						UserManager.getInstance().setBankDeposite(data.data.getBank_deposite());
						UserManager.getInstance().setBankName(data.data.getBank_name());
						UserManager.getInstance().setAlipayAccount(data.data.getAlipayAccount());



						ToastUtil.getInstance().shortToast(data.msg);
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
	}

	/**
	 * Records the slot before showing the sheet; reopening the sheet for another slot before an
	 * upload responds sends that result to the new slot.
	 */
	@Override
	public void showBottomDialog(int photoType) {
		this.photoType = photoType;
		mBottomSheetDialog.show();
	}

	@Override
	public void setImagePathZ(String path) {
		imagePathZ = path;
	}

	@Override
	public void setImagePathF(String path) {
		imagePathF = path;
	}

	@Override
	public void setImageOther(String path) {
		imagePathOther = path;
	}

	@Override
	public void setImagePathHealth(String path) {
		imagePathHealth = path;
	}

	@Override
	public void setImagePathDoor(String path) {
		imagePathDoor = path;
	}

	/**
	 * The dialog can't be cancelled, so the request is always resolved: the positive button calls
	 * proceed() and the negative one calls cancel().
	 */
	public void showRationaleDialog(String msg, PermissionRequest request) {
		new AlertDialog.Builder(getView())
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.cancel();
					}
				})
				.setCancelable(false)
				.setMessage(msg)
				.show();
	}


	/**
	 * Offers four fixed options, starting on the first, with wrapping off and outside taps not
	 * closing the picker; the picked text goes to the view unchanged.
	 */
	public void onSinglePicker() {
		final List<String> degrees = new ArrayList<>();
		degrees.add("无");
		degrees.add("小学");
		degrees.add("初中");
		degrees.add("高中");

		SinglePicker<String> picker = new SinglePicker<>(getView(), degrees);
		picker.setCanceledOnTouchOutside(false);
		picker.setSelectedIndex(0);
		picker.setCycleDisable(true);
		picker.setGravity(Gravity.CENTER);
		picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
			@Override
			public void onItemPicked(int index, String item) {
				getView().setDegree(item);
			}
		});
		picker.show();

	}

	/**
	 * Limits picks to the span from the 1898 start through today and opens on today.
	 */
	public void onBirthDayPicker() {

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 for the picker's
		// one-based months.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		final DatePicker picker = new DatePicker(getView());
		picker.setCanceledOnTouchOutside(true);
		picker.setUseWeight(true);
		picker.setTopPadding(ConvertUtils.toPx(getView(), 10));

		picker.setRangeEnd(year, month, day);
		picker.setRangeStart(1898, 1, 1);
		picker.setSelectedItem(year, month,day);
		picker.setResetWhileWheel(false);
		picker.setGravity(Gravity.CENTER);
		picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
			@Override
			public void onDatePicked(String year, String month, String day) {
				// Stored as year-month-day joined with hyphens, using the picker's strings
				// unchanged.
				getView().setBirthDay(year + "-" + month + "-" + day);
			}
		});

		// While a wheel turns, the title shows the combination so far: the moving wheel's new
		// value plus the other two current selections.
		picker.setOnWheelListener(new DatePicker.OnWheelListener() {
			@Override
			public void onYearWheeled(int index, String year) {

				picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
			}

			@Override
			public void onMonthWheeled(int index, String month) {
				picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());

			}

			@Override
			public void onDayWheeled(int index, String day) {
				picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
			}
		});
		picker.show();
	}


	/**
	 * True from the first tick until onFinish.
	 */
	public boolean getIsSendCaptcha() {
		return isSendCaptcha;
	}

	/**
	 * Cancels the countdown and puts back the default label.
	 */
	private void restCaptchaBtn() {
		mCountDownTimer.cancel();
		getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));

	}

	/**
	 * Cancelling an idle timer has no effect, so this may be called whether or not a countdown is
	 * running.
	 */
	public void stopTimer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}


	/**
	 * Wraps the file as a PNG data URI whatever its real format, shows loading and posts it; the
	 * response is decoded with Gson only, without the JSONObject check that sendSms and onSubmit
	 * use.
	 */
	public void upLoadImg(String path){

		String base64Image = "data:image/png;base64," + ImageToBase64Util.imageToBase64(path);

		showLoading();

		// trim() strips only the surrounding whitespace from the encoded text.
		HttpManage.getInstance().uploadImgs(base64Image.trim(), new HttpManage.ResultCallback<String>() {
					@Override
					public void onError(Header[] headers, HttpManage.Error error) {
						dismissLoading();
						getView().ShowAlertDialog(error.getMsg());
					}

					@Override
					public void onSuccess(int statusCode, String response) {
						dismissLoading();
						LogUtil.d("devlog---->" +response);

						Gson gson = new Gson();
						BaseResult<String> data = gson.fromJson(response, new TypeToken<BaseResult<String>>() {
						}.getType());

						// the upload endpoint reports success with 1000
						if (data.code == 1000){

							// The server value is stored and the local file is shown only for
							// slots 1 to 5. Any other photo type keeps nothing.
							switch (photoType){

								case 1:{

									getView().setIvCardZ(path);

									imagePathZ = data.data;

								}
								break;

								case 2:{

									getView().setIvCardF(path);

									imagePathF = data.data;

								}
								break;

								case 3:{

									getView().setIvOther(path);
									imagePathOther = data.data;

								}
								break;

								case 4:{

									getView().setIvCardHealth(path);

									imagePathHealth = data.data;
								}

								break;

								case 5:{

									getView().setIvDoor(path);
									imagePathDoor = data.data;
								}
								break;


							}
						}

						// The server msg is shown after every decoded response, whether the code
						// was 1000 or not.
						getView().ShowAlertDialog(data.msg);
					}
				});
	}


}
