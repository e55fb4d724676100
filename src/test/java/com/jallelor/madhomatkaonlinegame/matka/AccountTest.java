/*
 * Robolectric tests that drive the login, sign-up, OTP and forgot- or change-password screens
 * against the stub server set up in AppTest. Each test types into fields and clicks buttons, then
 * checks the next started screen, the values stored in "myprefs", the snackbar or toast text, or
 * the server's seed data. Helpers here chain screens by launching the next activity with the
 * intent the previous one started, so each flow runs as a user would walk it.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.jallelor.madhomatkaonlinegame.matka.activty.ChangePasswordActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.ForgetPasswordActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.LoginActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.SignupActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.VerigfyOTpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTest {

    /**
     * With nothing stored in preferences, the home screen hands straight over to login.
     */
    @Test
    public void startWithNobodyLoggedInOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), nextName(main));
    }

    /**
     * Only fills both fields and taps login; waiting for the reply happens later, inside next,
     * toast or snackbar, which call settle.
     */
    private LoginActivity logIn(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.tvmobile, mobile);
        type(login, R.id.tvPassword, password);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * The stored values come from the stub server's seed user for this mobile and password.
     */
    @Test
    public void logInStoresTheUserAndOpensHome() {
        assertEquals(MainActivity.class.getName(), nextName(logIn("9876543210", "secret1")));
        assertEquals("1", pref("User_ID"));
        assertEquals("9876543210", pref("MOBILE"));
        assertEquals("Ravi", pref("FIRSTNAME"));
        assertEquals("1234", pref("M_PIN"));
    }

    /**
     * Form checks run in order before any request: an empty mobile, a five-digit mobile, then a
     * missing password each stop with a snackbar. A wrong password reaches the server, gets a
     * toast and starts no screen.
     */
    @Test
    public void logInChecksTheFormThePasswordAndTheNetwork() {
        LoginActivity login = logIn("", "");
        assertEquals("Enter Mobile Number", snackbar(login));
        type(login, R.id.tvmobile, "98765");
        click(login, R.id.btn_login);
        assertEquals("Please Enter Valid Mobile Number", snackbar(login));
        type(login, R.id.tvmobile, "9876543210");
        click(login, R.id.btn_login);
        assertEquals("Please Enter password", snackbar(login));

        type(login, R.id.tvPassword, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("Invalid mobile number or password", toast());
        assertNull(next(login));

        // The eye icon switches the field between masked and plain text; it is checked in both
        // directions.
        EditText password = login.findViewById(R.id.tvPassword);
        click(login, R.id.ivToggle);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.ivToggle);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Clearing the active network makes the app's connectivity check fail; this is done last
        // because it stays in effect for the rest of the test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(login, R.id.btn_login);
        assertEquals("Please check your Internet connectivity.", toast());
    }

    /**
     * Fills the four sign-up fields and taps btn_skip, which is the submit button on this screen.
     */
    private SignupActivity signUp(String name, String mobile, String password, String confirm) {
        SignupActivity signup = launch(SignupActivity.class);
        type(signup, R.id.tvnme, name);
        type(signup, R.id.tvmob, mobile);
        type(signup, R.id.tvpass, password);
        type(signup, R.id.confirm_pass, confirm);
        click(signup, R.id.btn_skip);
        return signup;
    }

    /**
     * The OTP screen gets the mobile but not the code itself, so the code has to be read from
     * server.lastOtp.
     */
    @Test
    public void signUpSendsAnOtpAndOpensItsScreen() {
        Intent otp = next(signUp("Meena", "9000000123", "secret9", "secret9"));
        assertEquals(VerigfyOTpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9000000123", otp.getStringExtra("mobile"));
        assertNull(otp.getStringExtra("otp"));
    }

    /**
     * Each call launches a fresh screen, so each assertion sees only the first failing check;
     * "secre" has five characters, one short of the length rule. The last mobile is already
     * registered in the seed data, so the server rejects it.
     */
    @Test
    public void signUpChecksEachField() {
        assertEquals("Please Enter Name", snackbar(signUp("", "", "", "")));
        assertEquals("Please Enter Contact Number", snackbar(signUp("Meena", "", "", "")));
        assertEquals("Please Enter Valid Contact Number", snackbar(signUp("Meena", "90000", "", "")));
        assertEquals("Please Enter Password", snackbar(signUp("Meena", "9000000123", "", "")));
        assertEquals("Password length should be greater than 6 characters.", snackbar(signUp("Meena", "9000000123", "secre", "secre")));
        assertEquals("Password didn't match", snackbar(signUp("Meena", "9000000123", "secret9", "secret8")));
        signUp("Meena", "9876543210", "secret9", "secret9");
        assertEquals("Mobile number is already registered", toast());
    }

    private VerigfyOTpActivity enterOtp(Intent intent, String otp) {
        VerigfyOTpActivity verify = launch(VerigfyOTpActivity.class, intent);
        type(verify, R.id.tvmobile, otp);
        click(verify, R.id.btn_login);
        return verify;
    }

    /**
     * Gives a four-digit code that always differs from otp: "1111" unless otp is "1111", in which
     * case "2222".
     */
    private static String wrong(String otp) {
        return otp.equals("1111") ? "2222" : "1111";
    }

    /**
     * The right code creates the account, which the stub server numbers "3", logs it in, and the
     * same mobile and password then work on the login screen.
     */
    @Test
    public void theSignUpOtpCreatesTheUserAndLogsIn() {
        Intent intent = next(signUp("Meena", "9000000123", "secret9", "secret9"));
        assertEquals(MainActivity.class.getName(), nextName(enterOtp(intent, server.lastOtp)));
        assertEquals("3", pref("User_ID"));
        assertEquals("Meena", pref("FIRSTNAME"));
        assertEquals(MainActivity.class.getName(), nextName(logIn("9000000123", "secret9")));
    }

    /**
     * The OTP screen rejects an empty code and a two-digit code with snackbars, and a wrong
     * four-digit code with a toast.
     */
    @Test
    public void theSignUpOtpIsCheckedAndCanBeSentAgain() {
        Intent intent = next(signUp("Meena", "9000000123", "secret9", "secret9"));
        String first = server.lastOtp;
        VerigfyOTpActivity verify = enterOtp(intent, "");
        assertEquals("Please Enter OTP ", snackbar(verify));
        type(verify, R.id.tvmobile, "12");
        click(verify, R.id.btn_login);
        assertEquals("Please Enter Valid OTP ", snackbar(verify));
        type(verify, R.id.tvmobile, wrong(first));
        click(verify, R.id.btn_login);
        assertEquals("Invalid OTP", toast());

        // Resend can return the same code again, so the old code is checked for rejection only
        // when the new one differs.
        click(verify, R.id.btnResend);
        assertEquals("OTP sent to 9000000123", toast());
        String second = server.lastOtp;
        if (!second.equals(first)) {
            type(verify, R.id.tvmobile, first);
            click(verify, R.id.btn_login);
            assertEquals("Invalid OTP", toast());
        }
        type(verify, R.id.tvmobile, second);
        click(verify, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextName(verify));
    }

    /** From the forgot / change password screen, with the SMS's OTP or a wrong one, to the new-password screen. */
    private ChangePasswordActivity resetTo(Intent forgot, String mobile, boolean rightOtp) {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, forgot);
        type(forget, R.id.tvmobile, mobile);
        click(forget, R.id.btn_verify);
        // As with sign-up, the OTP is never put in the intent.
        Intent otp = next(forget);
        assertNull(otp.getStringExtra("otp"));
        VerigfyOTpActivity verify = enterOtp(otp, rightOtp ? server.lastOtp : wrong(server.lastOtp));
        // Even a wrong OTP leads on to the new-password screen; the rejection only shows when the
        // update is submitted.
        return launch(ChangePasswordActivity.class, next(verify));
    }

    private void newPassword(ChangePasswordActivity change, String password, String confirm) {
        type(change, R.id.etNewPass, password);
        type(change, R.id.etConfirmPass, confirm);
        click(change, R.id.btn_update);
    }

    /**
     * The same forgot intent is used twice. With a wrong OTP the update fails and the seed user's
     * password stays as it was; with the right OTP the length and mismatch checks run, then
     * success returns to login, and the new password logs in.
     */
    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.bsforgort);
        Intent forgot = next(login);
        ChangePasswordActivity change = resetTo(forgot, "9876543210", false);
        newPassword(change, "newpass1", "newpass1");
        assertEquals("Incorrect OTP", toast());
        assertNull(next(change));
        assertEquals("secret1", user(0).get("password").getAsString());

        change = resetTo(forgot, "9876543210", true);
        click(change, R.id.ivToggle);
        assertFalse(((EditText) change.findViewById(R.id.etNewPass)).getTransformationMethod() instanceof PasswordTransformationMethod);
        newPassword(change, "abc", "abc");
        assertEquals("Please enter min 6 digit password", toast());
        newPassword(change, "newpass1", "newpass2");
        assertEquals("Passwords mismatched", toast());
        newPassword(change, "newpass1", "newpass1");
        assertEquals(LoginActivity.class.getName(), nextName(change));
        assertEquals(MainActivity.class.getName(), nextName(logIn("9876543210", "newpass1")));
    }

    /**
     * Names added to server.failing make those requests fail. The set only grows during a test, so
     * later flows also meet the earlier failures, and each screen shows the same generic toast.
     */
    @Test
    public void anErrorReplyShowsAnErrorOnLogInSignUpAndOtpScreens() {
        server.failing.add("loginAccount");
        logIn("9876543210", "secret1");
        assertEquals("Something went wrong", toast());

        server.failing.add("contactInfo");
        server.failing.add("signupAccount");
        signUp("Meena", "9000000123", "secret9", "secret9");
        assertEquals("Something went wrong", toast());

        server.failing.add("checkLoginOtp");
        // The OTP screen is opened directly with only a mobile extra, since the reply fails
        // whatever code is typed.
        enterOtp(new Intent(RuntimeEnvironment.getApplication(), VerigfyOTpActivity.class).putExtra("mobile", "9000000123"), "1234");
        assertEquals("Something went wrong", toast());
    }

    /**
     * With the "forgot" action, a mobile the server does not know shows the server's message as a
     * toast.
     */
    @Test
    public void forgotPasswordOfAnUnknownMobileShowsTheServerMessage() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("mAction", "forgot"));
        type(forget, R.id.tvmobile, "9000000999");
        click(forget, R.id.btn_verify);
        assertEquals("Mobile number is not registered", toast());
    }

    /**
     * When logged in, the password row on the home screen opens the same recovery screen, but it
     * only accepts the logged-in mobile. After a successful change the screen just finishes, with
     * no move to login, and the stored User_ID stays "1".
     */
    @Test
    public void changePasswordWhileLoggedInNeedsTheOwnMobile() {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.llPassword);
        Intent intent = next(main);
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, intent);
        type(forget, R.id.tvmobile, "9123456780");
        click(forget, R.id.btn_verify);
        assertEquals("Mobile Number is not valid.", toast());

        ChangePasswordActivity change = resetTo(intent, "9876543210", true);
        newPassword(change, "newpass1", "newpass1");
        // Finishing happens once the reply is handled, so the looper is drained before the check.
        settle();
        assertTrue(change.isFinishing());
        assertEquals("1", pref("User_ID"));
        assertEquals(MainActivity.class.getName(), nextName(logIn("9876543210", "newpass1")));
    }

    @Test
    public void whatsAppHelpOpensTheServersNumber() {
        SignupActivity signup = launch(SignupActivity.class);
        click(signup, R.id.ivWhatsApp);
        // The started intent's data is a WhatsApp link built from the number the stub server
        // returns.
        assertTrue(next(signup).getData().toString().startsWith("https://wa.me/919000000002/"));
    }
}
