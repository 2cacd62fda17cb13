/*
 * Gathers chat helpers: three builders that turn a string-keyed map into a ChatMessage,
 * serializers that turn message lists and result maps into a JSONArray, and text helpers for blank
 * checks, splitting, regex highlighting and MD5. The builders share the same parsing of action,
 * link and media fields. When isHaveAction is 1, they also pass actionStr and replyStr to the
 * activity and fragment held by ChatHolder. Two list helpers remove entries from the list they are
 * given. The search helpers treat their key as a regex.
 */
package app.chat.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ljoy.chatbot.ChatMainActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import garrimex.chat.ChatParams;
import garrimex.ui.ChatFragment;
import app.chat6.SdkConfig;
import core.ChatHolder;
import app.model.ItemDetail;
import app.model2.ChatMessage;
import app.model2.ResultGroup;
import app.model2.WelcomeConfig;
import app.timer.DelayedCancelTask;

public final class StringUtils {
	// sorts by how many parts the content splits into around the search key, most first
	public static List<ItemDetail> sortBySplitCount(List itemTitles) {
		// Each item's position field is overwritten with its part count, so the caller's items
		// change; the returned list is new but holds the same objects.
		List<ItemDetail> groups = new ArrayList<ItemDetail>();
		if (itemTitles != null && itemTitles.size() > 0) {
			for (int i = 0; i < itemTitles.size(); i++) {
				ItemDetail group = (ItemDetail) itemTitles.get(i);
				String content = group.content;
				int splitCount = -1;
				// The key comes from the shared ChatParams.emptyText and is used as a regex; only
				// the exact key "?" is escaped, and other metacharacters keep their regex meaning.
				String searchKey = ChatParams.emptyText;
				if (!isBlank(searchKey) && searchKey.equals("?")) {
					searchKey = searchKey.replace("?", "\\?");
				}
				try {
					// String.split drops trailing empty parts: with key "?" the content "a?b?c"
					// gives 3, while "ab?" gives 1, as does content without the key. A null key or
					// content, or an invalid pattern, lands in the catch and leaves -1.
					String[] contentParts = content.split(searchKey);
					splitCount = contentParts.length;
				} catch (Exception e) {
					e.printStackTrace();
				}

				group.position = splitCount;

				groups.add(group);
			}
			// Collections.sort is stable, so items with equal counts keep their input order.
			Collections.sort(groups, new Comparator() {
				public int compare(Object o1, Object o2) {
					ItemDetail group1 = (ItemDetail) o1;
					ItemDetail group2 = (ItemDetail) o2;
					int position1 = group1.position;
					int position2 = group2.position;
					return (position1 < position2) ? 1 : (position1 == position2 ? 0 : -1);
				}
			});
		}
		return groups;
	}

	/**
	 * build a reply message from the given data
	 */
	public static ChatMessage buildReply(String sender, String mSessionId, Map<String, String> info, final int isHaveAction) {
		ChatMessage message = new ChatMessage();
		message.sender = sender;
		if (info.containsKey("template")) {
			String dataTemplate = info.get("template");
		}

		if (info.containsKey("pushFormChat")) {
			isBlank(info.get("pushFormChat"));
		}

		// "question"
		if (info.containsKey("question")) {
			// Blank questions are stored as "", so question is never left null here.
			String question = info.get("question");
			if (!isBlank(question)) {
				message.question = question;
			} else {
				message.question = "";
			}
		} else {
			message.question = "";
		}

		if (info.containsKey("replyType")) {
			String replyType = info.get("replyType");
			// Only ever sets the shared static replyType to "3"; nothing here resets it, so it
			// stays "3" for later messages.
			if (replyType != null && replyType.equals("1")) {
				StringUtils.replyType = "3";
			}
		}

		// The same timeStamp string fills both the label and the stamp.
		if (info.containsKey("timeStamp")) {
			message.timeLabel = info.get("timeStamp");
			message.timeStamp = info.get("timeStamp");
		}

		// mSessionId must not be null; an empty one leaves sessionId at its default.
		if (!mSessionId.equals("")) {
			message.sessionId = mSessionId;
		}

		// Action fields are parsed only when isHaveAction is 1; commentStatus and startFlag go
		// through Integer.parseInt, so non-numeric text throws NumberFormatException out of this
		// method.
		if (1 == isHaveAction) {

			// "commentStatus", "startFlag", "startStr",
			if (info.containsKey("commentStatus")) {
				message.commentStatus = Integer.parseInt(info.get("commentStatus"));
			} else {
				message.commentStatus = 0;
			}
			// startFlag is read only when startStr is present too; otherwise it is reset to 0 and
			// startStr stays unset.
			if (info.containsKey("startFlag") && info.containsKey("startStr")) {
				message.startFlag = Integer.parseInt(info.get("startFlag"));
				message.startStr = info.get("startStr");
			} else {
				message.startFlag = 0;
			}

			if (info.containsKey("alicekmType")) {
				String alicekmType = info.get("alicekmType");
			}

			if (info.containsKey("alicekmId")) {
				String alicekmId = info.get("alicekmId");
			}

			// "urlTitle", "urlContent",
			String urlTitle = info.get("urlTitle");
			String urlContent = info.get("urlContent");
			if (urlTitle != null && !urlTitle.equals("") && urlContent != null && !urlContent.equals("")) {
				message.urlFlag = 1;
				message.urlTitle = urlTitle;
				message.urlContent = urlContent;
			}

			String urlTitle2 = info.get("url2Title");
			String urlContent2 = info.get("url2Content");
			String urlButtonType2 = info.get("url2Type");
			String urlId = info.get("url2Id");

			// Unlike the first link, the second link here also needs a non-empty url2Type; url2Id
			// may still be null.
			if (urlTitle2 != null && !urlTitle2.equals("") && urlContent2 != null && !urlContent2.equals("") && urlButtonType2 != null && !urlButtonType2.equals("")) {
				message.url2Flag = 1;
				message.url2Title = urlTitle2;
				message.url2Content = urlContent2;
				message.url2Id = urlId;
				message.url2Type = urlButtonType2;
			}

			// The activity and fragment get actionStr and replyStr straight from the map, null if
			// absent, before the message's own action fields are set below.
			ChatMainActivity chatActivity = ChatHolder.chatActivity;
			if (chatActivity != null) {
				chatActivity.handleActionReply(info.get("actionStr"), info.get("replyStr"));
			}

			ChatFragment chatFragment = ChatHolder.chatFragment;
			if (chatFragment != null) {
				chatFragment.parseKeywords(info.get("actionStr"), info.get("replyStr"));
			}

		}

		// "actionStr", "replyStr" actionFlag
		if (info.containsKey("actionStr") && info.containsKey("replyStr")) {
			String actionStr = info.get("actionStr");
			String replyStr = info.get("replyStr");
			// Both values must be non-empty for actionFlag to become 1.
			if (!actionStr.equals("") && !replyStr.equals("")) {
				message.actionFlag = 1;
				message.actionStr = actionStr;
				message.replyStr = replyStr;
			}
		}

		if (info.containsKey("tagName") && info.containsKey("tagId")) {
			String name = info.get("tagName");
			String id = info.get("tagId");
			// tagId goes through Integer.valueOf, so a non-numeric id throws
			// NumberFormatException.
			if (!isBlank(name) && !isBlank(id)) {
				message.tagName = name;
				message.tagId = Integer.valueOf(id);
			}
		}

		// "msg"
		String tempMsg = info.get("msg");

		message.msg = tempMsg;

		// image or video flag
		if (info.containsKey("imgFlag")) {
			message.imgFlag = info.get("imgFlag");
			if (tempMsg != null && tempMsg.startsWith("file://")) {
				String localPath = ChatCacheDispatcher.getLocalPath(tempMsg);
				if (TextUtils.isEmpty(localPath)) {
					message.localFileMissing = true;
				} else {
					message.localFilePath = tempMsg;
				}
			}
		} else {
			if (tempMsg != null && tempMsg.startsWith("https://") && (tempMsg.endsWith(".mp4") || tempMsg.endsWith(".3gp"))) {
				message.imgFlag = "2";
			} else {
				message.imgFlag = "0";
			}
		}

		// save original data
		if (info.containsKey("originalData")) {
			String originalData = info.get("originalData");
			if (!isBlank(originalData)) {
				message.originalData = originalData;
			} else {
				message.question = "";
			}
		}
		// similar match case
		if (info.containsKey("isSimilarMatch")) {
			String isSimilarMatch = info.get("isSimilarMatch");
			if (!isBlank(isSimilarMatch)) {
				message.similarMatch = isSimilarMatch;
			} else {
				message.similarMatch = "";
			}
		}

		// haveAction keeps the raw argument, whatever its value.
		message.haveAction = isHaveAction;

		return message;
	}

	/**
	 * build message of local
	 */
	public static ChatMessage buildLocalMessage(String sender, String mSessionId, Map<String, String> info, final int isHaveAction) {
		// Builds the same kind of message as buildReply but also reads localFilePath, msgStatus
		// and GMName, and skips the question, tag, replyType, originalData and similar-match keys.
		ChatMessage message = new ChatMessage();

		// sessionId is copied as given, even null or empty, unlike in buildReply.
		message.sessionId = mSessionId;

		if (!isBlank(sender)) {
			message.sender = sender;
		} else {
			message.sender = "";
		}
		if (info.containsKey("template")) {
			String dataTemplate = info.get("template");
		}

		if (info.containsKey("localFilePath")) {
			String localFilePath = info.get("localFilePath");
			if (!isBlank(localFilePath)) {
				message.localFilePath = localFilePath;
			}
		}

		if (info.containsKey("msgStatus")) {
			String msgStatus = info.get("msgStatus");
			if (!isBlank(msgStatus)) {
				// msgStatus goes through Integer.valueOf, so non-numeric text throws
				// NumberFormatException.
				message.status = Integer.valueOf(msgStatus);
			}
		}

		if (info.containsKey("GMName")) {
			message.gmName = info.get("GMName");
		}

		if (info.containsKey("timeStamp")) {
			message.timeLabel = info.get("timeStamp");
			message.timeStamp = info.get("timeStamp");
		}

		if (1 == isHaveAction) {

			// "commentStatus", "startFlag", "startStr",
			if (info.containsKey("commentStatus")) {
				message.commentStatus = Integer.parseInt(info.get("commentStatus"));
			} else {
				message.commentStatus = 0;
			}
			if (info.containsKey("startFlag") && info.containsKey("startStr")) {
				message.startFlag = Integer.parseInt(info.get("startFlag"));
				message.startStr = info.get("startStr");
			} else {
				message.startFlag = 0;
			}

			// "urlTitle", "urlContent",
			String urlTitle = info.get("urlTitle");
			String urlContent = info.get("urlContent");
			if (urlTitle != null && !urlTitle.equals("") && urlContent != null && !urlContent.equals("")) {
				message.urlFlag = 1;
				message.urlTitle = urlTitle;
				message.urlContent = urlContent;
			}

			String urlTitle2 = info.get("url2Title");
			String urlContent2 = info.get("url2Content");
			String urlId = info.get("url2Id");

			// Here the second link needs only a title and content; url2Type is never read.
			if (urlTitle2 != null && !urlTitle2.equals("") && urlContent2 != null && !urlContent2.equals("")) {
				message.url2Flag = 1;
				message.url2Title = urlTitle2;
				message.url2Content = urlContent2;
				message.url2Id = urlId;
			}

			ChatMainActivity chatActivity = ChatHolder.chatActivity;
			if (chatActivity != null) {
				chatActivity.handleActionReply(info.get("actionStr"), info.get("replyStr"));
			}

			ChatFragment chatFragment = ChatHolder.chatFragment;
			if (chatFragment != null) {
				chatFragment.parseKeywords(info.get("actionStr"), info.get("replyStr"));
			}

		}

		// "actionStr", "replyStr"
		if (info.containsKey("actionStr") && info.containsKey("replyStr")) {
			String actionStr = info.get("actionStr");
			String replyStr = info.get("replyStr");
			if (!actionStr.equals("") && !replyStr.equals("")) {
				message.actionFlag = 1;
				message.actionStr = actionStr;
				message.replyStr = replyStr;
			}
		}

		// "msg"
		String tempMsg = info.get("msg");

		message.msg = tempMsg;

		// image or video flag
		if (info.containsKey("imgFlag")) {
			message.imgFlag = info.get("imgFlag");
			if (tempMsg != null && tempMsg.startsWith("file://")) {
				String localPath = ChatCacheDispatcher.getLocalPath(tempMsg);
				if (TextUtils.isEmpty(localPath)) {
					message.localFileMissing = true;
				} else {
					message.localFilePath = tempMsg;
				}
			}
		} else {

			if (tempMsg != null && tempMsg.startsWith("https://") && (tempMsg.endsWith(".mp4") || tempMsg.endsWith(".3gp"))) {
				message.imgFlag = "2";
			} else {
				message.imgFlag = "0";
			}
		}

		message.haveAction = isHaveAction;

		return message;
	}

	/**
	 * build message of local
	 */
	public static ChatMessage buildMessageWithSession(String sender, String mSessionId, Map<String, String> info, final int isHaveAction, int status, DelayedCancelTask task) {
		// Parses like buildLocalMessage without the localFilePath and msgStatus keys; status and
		// the cancel task come from the arguments instead of the map.
		ChatMessage message = new ChatMessage();

		message.sessionId = mSessionId;

		message.status = status;
		message.cancelTask = task;

		if (!isBlank(sender)) {
			message.sender = sender;
		} else {
			message.sender = "";
		}
		if (info.containsKey("template")) {
			String dataTemplate = info.get("template");
		}

		if (info.containsKey("GMName")) {
			message.gmName = info.get("GMName");
		}

		if (info.containsKey("timeStamp")) {
			message.timeLabel = info.get("timeStamp");
			message.timeStamp = info.get("timeStamp");
		}

		if (1 == isHaveAction) {

			// "commentStatus", "startFlag", "startStr",
			if (info.containsKey("commentStatus")) {
				message.commentStatus = Integer.parseInt(info.get("commentStatus"));
			} else {
				message.commentStatus = 0;
			}
			if (info.containsKey("startFlag") && info.containsKey("startStr")) {
				message.startFlag = Integer.parseInt(info.get("startFlag"));
				message.startStr = info.get("startStr");
			} else {
				message.startFlag = 0;
			}

			// "urlTitle", "urlContent",
			String urlTitle = info.get("urlTitle");
			String urlContent = info.get("urlContent");
			if (urlTitle != null && !urlTitle.equals("") && urlContent != null && !urlContent.equals("")) {
				message.urlFlag = 1;
				message.urlTitle = urlTitle;
				message.urlContent = urlContent;
			}

			String urlTitle2 = info.get("url2Title");
			String urlContent2 = info.get("url2Content");
			String urlId = info.get("url2Id");

			if (urlTitle2 != null && !urlTitle2.equals("") && urlContent2 != null && !urlContent2.equals("")) {
				message.url2Flag = 1;
				message.url2Title = urlTitle2;
				message.url2Content = urlContent2;
				message.url2Id = urlId;
			}

			ChatMainActivity chatActivity = ChatHolder.chatActivity;
			if (chatActivity != null) {
				chatActivity.handleActionReply(info.get("actionStr"), info.get("replyStr"));
			}

			ChatFragment chatFragment = ChatHolder.chatFragment;
			if (chatFragment != null) {
				chatFragment.parseKeywords(info.get("actionStr"), info.get("replyStr"));
			}

		}

		// "actionStr", "replyStr"
		if (info.containsKey("actionStr") && info.containsKey("replyStr")) {
			String actionStr = info.get("actionStr");
			String replyStr = info.get("replyStr");
			if (!actionStr.equals("") && !replyStr.equals("")) {
				message.actionFlag = 1;
				message.actionStr = actionStr;
				message.replyStr = replyStr;
			}
		}

		// "msg"
		String tempMsg = info.get("msg");

		message.msg = tempMsg;

		// image or video flag
		if (info.containsKey("imgFlag")) {
			message.imgFlag = info.get("imgFlag");
			if (tempMsg != null && tempMsg.startsWith("file://")) {
				String localPath = ChatCacheDispatcher.getLocalPath(tempMsg);
				if (TextUtils.isEmpty(localPath)) {
					message.localFileMissing = true;
				} else {
					message.localFilePath = tempMsg;
				}
			}
		} else {

			if (tempMsg != null && tempMsg.startsWith("https://") && (tempMsg.endsWith(".mp4") || tempMsg.endsWith(".3gp"))) {
				message.imgFlag = "2";
			} else {
				message.imgFlag = "0";
			}
		}

		message.haveAction = isHaveAction;

		return message;
	}

	/**
	 * whether the stored show-conversation flag is "1"
	 */
	public static boolean isFlagOn() {
		// eventQueue must be set, or reading icon throws NullPointerException; applyUserInfo
		// writes icon when its showFlagStatus is 0.
		WelcomeConfig config = SdkConfig.InstanceHolder.INSTANCE.eventQueue;
		String flag = config.icon;
		if (flag != null && flag.equals("1")) {
			return true;
		}
		return false;
	}

	public static JSONArray toJsonMessages(ArrayList<ChatMessage> cwps) {
		try {
			// validate the question
			ArrayList<ChatMessage> selectMessages = new ArrayList<ChatMessage>();
			// Only lists with more than one message are scanned, so a single message, like an
			// empty or null list, yields null.
			if (cwps != null && cwps.size() > 1) {

				int size = cwps.size();
				for (int i = 0; i < size; i++) {
					ChatMessage cwp = cwps.get(i);
					if (!isBlank(cwp.question)) {
						selectMessages.add(cwp);
					}
				}
			}
			if (selectMessages.size() > 0) {
				int size = selectMessages.size();
				JSONArray mArray = new JSONArray();
				for (int i = 0; i < size; i++) {
					ChatMessage cwp = selectMessages.get(i);
					// insert the original data
					if (!isBlank(cwp.question)) {
						// Index i runs over the already filtered list, so entries are contiguous;
						// an originalData that does not parse throws, is caught below, and the
						// whole call returns null.
						mArray.put(i, new JSONObject(cwp.originalData));
					}

				}
				return mArray;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	public static JSONArray toJsonNameIds(ArrayList<ChatMessage> cwps) {
		try {

			// remove duplicate contents
			for (int i = 0; i < cwps.size() - 1; i++) {
				int size = cwps.size();
				for (int j = size - 1; j > i; j--) {
					ChatMessage _cwpA = cwps.get(i);
					ChatMessage _cwpB = cwps.get(j);

					if (_cwpA.tagId == _cwpB.tagId) {
						cwps.remove(j);
					}
				}
			}
			if (cwps.size() > 0) {
				int size = cwps.size();
				JSONArray mArray = new JSONArray();
				for (int i = 0; i < size; i++) {
					ChatMessage cwp = cwps.get(i);

					if (!isBlank(cwp.tagName)) {
						JSONObject jobj = new JSONObject();
						jobj.put("name", cwp.tagName);
						jobj.put("id", cwp.tagId);

						// The slot index is the position in the deduplicated list, so a skipped
						// blank tagName leaves a null slot once a later entry is written.
						mArray.put(i, jobj);
					}
				}
				return mArray;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	public static JSONArray toJsonMap(HashMap<String, ResultGroup.Item> resultMap) {
		try {

			if (resultMap != null && resultMap.size() > 0) {
				JSONArray mArray = new JSONArray();
				int count = 0;
				// Entries follow HashMap iteration order, which is unspecified; count, not a loop
				// index, keeps the array contiguous when null items are skipped.
				for (ResultGroup.Item item : resultMap.values()) {
					if (item != null) {
						JSONObject jobj = new JSONObject();
						jobj.put("id", item.code);
						jobj.put("msg", item.message);

						mArray.put(count, jobj);
						count++;
					}
				}
				return mArray;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	public static List removeDuplicateGroups(List itemTitles) {
		// remove duplicate contents
		for (int i = 0; i < itemTitles.size() - 1; i++) {
			int size = itemTitles.size();
			for (int j = size - 1; j > i; j--) {
				ItemDetail _groupA = (ItemDetail) itemTitles.get(i);
				ItemDetail _groupB = (ItemDetail) itemTitles.get(j);
				String aid = _groupA.author;
				if (aid.equals(_groupB.author)) {
					itemTitles.remove(j);
				}
			}
		}
		return itemTitles;
	}

	public static ArrayList<String> splitToList(String name) {
		// Returns null for blank input; otherwise nothing is trimmed and split drops trailing
		// empties, so "a,b," gives [a, b] and ",a" gives ["", a].
		ArrayList<String> list = null;
		if (!isBlank(name)) {
			if (name.contains(",")) {
				list = new ArrayList<String>(Arrays.asList(name.split(",")));
			} else {
				list = new ArrayList<String>();
				list.add(name);
			}
		}
		return list;
	}

	/** The reply type shared by the chat: "3" once a reply of type 1 came. */
	public static String replyType;

	/**
	 * Whitespace-only text counts as empty here, since it goes through isBlank.
	 */
	public static boolean isEmpty(String cs) { return isBlank(cs); }

	public static ArrayList<String> split(String name) { return splitToList(name); }

	/**
	 * trim strips every character up to U+0020, so tabs and newlines also count as blank.
	 */
	public static boolean isBlank(String cs) {
		return (cs == null || cs.trim().equals("")) ? true : false;
	}

	/**
	 * Returns false when either value is null, including when both are.
	 */
	public static boolean equalsSafe(String a, String b) {
		if (a == null || b == null) {
			return false;
		}

		return a.equals(b);
	}

	// highlight all matched sub-strings
	public static SpannableString highlightMatches(String context, String searchKey) {
		// The key is compiled as a case-insensitive regex; only the exact key "?" is escaped, and
		// an invalid or null pattern is caught, returning the text without highlights.
		if (!isBlank(searchKey) && searchKey.equals("?")) {
			searchKey = searchKey.replace("?", "\\?");
		}
		SpannableString contentSpan = new SpannableString(context);
		try {
			Pattern p = Pattern.compile(searchKey, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(contentSpan);
			while (m.find()) {
				int start = m.start();
				int end = m.end();

				// Each match gets its own span in one fixed opaque colour; the exclusive flags
				// keep text inserted at either edge uncoloured.
				ForegroundColorSpan fcs = new ForegroundColorSpan(0xfff59701);
				contentSpan.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentSpan;
	}

	public static String md5Hex(String message) {
		if (!isBlank(message)) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");

				// Hashes the UTF-8 bytes of the text.
				byte[] hash = md.digest(message.getBytes("UTF-8"));

				// converting byte array to Hexadecimal String
				StringBuilder sb = new StringBuilder(2 * hash.length);

				for (byte b : hash) {
					// Masking turns the signed byte into 0 to 255, and values below 16 get a
					// leading zero, e.g. 10 gives "0a", so the result is always 32 lowercase hex
					// digits.
					int x = b & 0xff;
					if (x < 0x10) {
						sb.append("0");
					}
					sb.append(Integer.toHexString(x));
				}

				return sb.toString();

			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("Huh, MD5 should be supported?", e);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("Huh, UTF-8 should be supported?", e);
			}
		}
		// Blank input returns an empty string instead of a hash.
		return "";
	}

	public static List firstThree(List suggestList) {

		// Lists longer than three come back as a new list of the first three, which must be
		// ItemDetail; shorter lists are returned as the same instance, and a null list throws.
		int size = suggestList.size();

		if (size > 3) {
			List curr = new ArrayList();
			for (int i = 0; i < 3; i++) {
				curr.add((ItemDetail) suggestList.get(i));
			}

			return curr;
		}

		return suggestList;
	}

}
