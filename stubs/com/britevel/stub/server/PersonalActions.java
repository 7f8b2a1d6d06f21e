// Stand-in for the member-centre service of the API server: profile changes (nickname, gender, birthday, avatar, real
// name), avatar upload and the linking of a member's old member cards.
package com.britevel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britevel.stub.server.ApiServer.ApiError;
import com.britevel.stub.server.ApiServer.Call;
import com.britevel.stub.server.ApiServer.Reply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Member-centre actions. Profile changes are applied to the member of the call's token (only the fields sent change,
 * and nothing changes when one of them is wrong). Old member cards are the seed's {@code relatedCards}: records of
 * other organisations found by card number, holder name or ID number; merging one moves its points to the member and
 * takes it out of later queries.
 */
final class PersonalActions {

    /** Longest nickname (SetNickActivity cuts input at 20 characters). */
    static final int NICK_MAX = 20;
    /** Certificate types: 1 mainland ID card, 7 Hong Kong ID card (SaveRealNameAndIDCard). */
    static final String CERT_ID_CARD = "1";
    static final String CERT_HK_ID_CARD = "7";

    private final ServerState state;
    /** The seed's old member cards; merged ones carry {@code combinedInto} (the member id they went to). */
    private final JSONArray relatedCards;
    /** Serves the uploaded avatars under /img/ (the image base of the config). */
    private ApiServer server;
    private int uploads;

    PersonalActions(ServerState state) {
        this.state = state;
        JSONArray cards = state.seed.getJSONArray("relatedCards");
        if (cards == null) {
            cards = new JSONArray();
            state.seed.put("relatedCards", cards);
        }
        this.relatedCards = cards;
    }

    void register(ApiServer server) {
        this.server = server;
        server.on(this::modifyUser, "hrt.MP.Member.SelfFullUpdate", "crt.mb.apps.UpdateMemberInfo");
        server.on(this::uploadAvatar, "hrt.MP.Member.UploadAvatar", "crt.mb.apps.UploadAvatar");
        server.on(this::querySuspects, "crt.mb.apps.QuerySuspectCombineInfo");
        server.on(this::combine, "crt.mb.apps.CombMember");
    }

    /**
     * Changes the profile fields sent: nickname, gender ("0" male, "1" female), birthdate (yyyy-MM-dd, not in the
     * future), avatarUrl, and the real name (memberName, certType, certCode, checked together).
     */
    Reply modifyUser(Call call) {
        JSONObject member = call.member();
        JSONObject changes = new JSONObject(true);
        String nickname = call.param("nickname");
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.isEmpty()) {
                throw new ApiError(ApiServer.BAD_PARAM, "昵称不能为空");
            }
            if (nickname.codePointCount(0, nickname.length()) > NICK_MAX) {
                throw new ApiError(ApiServer.BAD_PARAM, "昵称不能超过" + NICK_MAX + "个字");
            }
            changes.put("nickname", nickname);
        }
        String gender = call.param("gender");
        if (gender != null) {
            if (!"0".equals(gender) && !"1".equals(gender)) {
                throw new ApiError(ApiServer.BAD_PARAM, "性别不正确");
            }
            changes.put("gender", gender);
        }
        String birthdate = call.param("birthdate");
        if (birthdate != null) {
            changes.put("birthdate", checkBirthdate(birthdate.trim()));
        }
        String avatarUrl = call.param("avatarUrl");
        if (avatarUrl != null) {
            changes.put("avatarUrl", avatarUrl.trim());
        }
        String memberName = call.param("memberName");
        String certType = call.param("certType");
        String certCode = call.param("certCode");
        if (memberName != null || certType != null || certCode != null) {
            String name = memberName == null ? member.getString("memberName") : memberName.trim();
            String type = certType == null ? member.getString("certType") : certType.trim();
            String code = certCode == null ? member.getString("certCode") : certCode.trim().toUpperCase(Locale.ROOT);
            if (name == null || name.isEmpty()) {
                throw new ApiError(ApiServer.BAD_PARAM, "请输入真实姓名");
            }
            if (!isCertCode(type, code)) {
                throw new ApiError(ApiServer.BAD_PARAM, "请输入正确的证件号码！");
            }
            changes.put("memberName", name);
            changes.put("certType", type);
            changes.put("certCode", code);
        }
        member.putAll(changes);
        return Reply.ok(new JSONObject());
    }

    private static String checkBirthdate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            if (!text.matches("\\d{4}-\\d{2}-\\d{2}") || date.after(new Date())) {
                throw new ApiError(ApiServer.BAD_PARAM, "生日不正确");
            }
            return text;
        } catch (ParseException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "生日不正确");
        }
    }

    /** Mainland ID: 18 characters with the ISO 7064 MOD 11-2 check character; Hong Kong ID: letter, 6 digits, check. */
    static boolean isCertCode(String type, String code) {
        if (code == null) {
            return false;
        }
        if (CERT_HK_ID_CARD.equals(type)) {
            return code.matches("[A-Z][0-9]{6}[0-9A]");
        }
        if (!CERT_ID_CARD.equals(type) || !code.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == code.charAt(17);
    }

    /**
     * Serves the uploaded image (imageBytes, Base64) under the image base and answers its path there; the profile
     * keeps its avatar until the app sends the new address with modifyUser.
     */
    Reply uploadAvatar(Call call) {
        JSONObject member = call.member();
        String encoded = call.required("imageBytes");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiServer.BAD_PARAM, "图片数据不正确");
        }
        if (bytes.length == 0) {
            throw new ApiError(ApiServer.BAD_PARAM, "图片数据不正确");
        }
        String fileName = call.param("imageFileName");
        if (fileName == null || fileName.trim().isEmpty() || fileName.contains("/")) {
            fileName = "avatar.jpg";
        }
        uploads++;
        String path = "avatar/" + member.getString("memberId") + "/" + uploads + "_" + fileName.trim();
        server.serveFile("/img/" + path, bytes);
        JSONObject data = new JSONObject(true);
        data.put("avatarUrl", path);
        return Reply.ok(data);
    }

    /**
     * Old member cards not merged yet that match every condition sent (card number, holder name, ID number); at
     * least one condition is needed.
     */
    Reply querySuspects(Call call) {
        call.member();
        String cardNo = trimmed(call.param("cardNo"));
        String memberName = trimmed(call.param("memberName"));
        String certificateNo = trimmed(call.param("certificateNo"));
        if (cardNo == null && memberName == null && certificateNo == null) {
            throw new ApiError(ApiServer.BAD_PARAM, "请输入会员卡号、姓名或证件号码");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < relatedCards.size(); i++) {
            JSONObject card = relatedCards.getJSONObject(i);
            if (card.getString("combinedInto") != null) {
                continue;
            }
            if ((cardNo == null || cardNo.equals(card.getString("cardNo")))
                    && (memberName == null || memberName.equals(card.getString("memberName")))
                    && (certificateNo == null || certificateNo.equalsIgnoreCase(card.getString("certificateNo")))) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"memberId", "memberName", "mobile", "points", "memberStatus", "orgZhname",
                        "orgId", "registerTime", "memberLevel"}) {
                    item.put(key, card.get(key));
                }
                list.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("memberList", list);
        return Reply.ok(data);
    }

    /**
     * Merges the listed old cards (memberList of {memberId}) into the token's member: their points are added to the
     * member's points and they are no longer offered. Nothing is merged when one of them is unknown or merged already.
     */
    Reply combine(Call call) {
        JSONObject member = call.member();
        Object raw = call.params.get("memberList");
        JSONArray ids = raw instanceof JSONArray ? (JSONArray) raw
                : raw instanceof String ? JSON.parseArray((String) raw) : null;
        if (ids == null || ids.isEmpty()) {
            throw new ApiError(ApiServer.BAD_PARAM, "请选择要关联的会员卡");
        }
        List<JSONObject> cards = new ArrayList<JSONObject>();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.getJSONObject(i).getString("memberId");
            JSONObject card = card(id);
            if (card == null || card.getString("combinedInto") != null || cards.contains(card)) {
                throw new ApiError(ApiServer.BAD_PARAM, "会员卡不存在或已关联: " + id);
            }
            cards.add(card);
        }
        long points = member.getLongValue("points");
        for (JSONObject card : cards) {
            points += card.getLongValue("points");
            card.put("combinedInto", member.getString("memberId"));
        }
        member.put("points", points);
        JSONObject data = new JSONObject(true);
        data.put("points", points);
        return Reply.ok(data);
    }

    private JSONObject card(String memberId) {
        for (int i = 0; i < relatedCards.size(); i++) {
            if (relatedCards.getJSONObject(i).getString("memberId").equals(memberId)) {
                return relatedCards.getJSONObject(i);
            }
        }
        return null;
    }

    private static String trimmed(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
