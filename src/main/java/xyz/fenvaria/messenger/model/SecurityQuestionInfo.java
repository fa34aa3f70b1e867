/*
 * Holds a security question's text, a numeric code and an answer, and converts the code and the
 * answer to and from a JSON string. Only code and answerText pass through JSON. questionText is
 * set by the constructors or its setter and is never serialized or parsed, so a round trip through
 * JSON leaves it as it was on the receiving object.
 */
package xyz.fenvaria.messenger.model;

import app.concurrent.ThLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityQuestionInfo {
    private static final ThLogger gDebug = new ThLogger("SecurityQuestionInfo");

    private String questionText;
    private int code;
    private String answerText;

    public static final String KEY_QUESTION_TEXT = "questionText";
    public static final String KEY_CODE = "code";
    public static final String KEY_ANSWER_TEXT = "answerText";

    public String getAnswerText() {
        return answerText;
    }

    public int getCode() {
        return code;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setAnswerText(final String answerText) {
        this.answerText = answerText;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public void setQuestionText(final String questionText) {
        this.questionText = questionText;
    }

    /**
     * Overwrites code and answerText from the parsed object, and a missing key falls back to 0 or
     * the empty string. If jsonData is not a valid JSON object, the constructor throws before
     * either assignment, so the error is logged and both fields keep their previous values.
     */
    public void setSecurityQuestionInfoData(final String jsonData) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonData);
            code = jsonObject.optInt(KEY_CODE, 0);
            answerText = jsonObject.optString(KEY_ANSWER_TEXT, "");
        } catch (JSONException jsonException) {
            gDebug.logError(null, jsonException);
            jsonException.printStackTrace();
        }
    }

    /**
     * A null answerText makes put remove the key, so the output then holds only code. Parsing that
     * output back yields an empty answerText, not null. On a JSONException the method returns the
     * empty string.
     */
    public String toJsonString() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_CODE, code);
            jsonObject.put(KEY_ANSWER_TEXT, answerText);
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return "";
        }
    }


    /**
     * Leaves both strings null and code at 0 until the setters or the JSON parser fill them in.
     */
    public SecurityQuestionInfo() {
    }

    /**
     * Sets questionText to the empty string, while answerText stays null until it is set or
     * parsed.
     */
    public SecurityQuestionInfo(final int code) {
        this.questionText = "";
        this.code = code;
    }

    public SecurityQuestionInfo(final String questionText, final int code) {
        this.questionText = questionText;
        this.code = code;
    }

}
