package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's emoji faces. Each face stands for one Unicode emoji in the message text and is drawn
 * from its own drawable. emojiLists holds the pages of the emoji panel: PAGE_SIZE faces, blank
 * cells to fill the page, and the delete key (face_del_icon) last.
 */
public class ChatInitializer {

    /** Faces per page: three rows of seven cells, the last one the delete key. */
    public static final int PAGE_SIZE = 20;

    /** Drawable id and code point of each face, in panel order. */
    private static final int[] FACES = {
            R.drawable.chat_face_01, 0x1F600,
            R.drawable.chat_face_02, 0x1F601,
            R.drawable.chat_face_03, 0x1F602,
            R.drawable.chat_face_04, 0x1F603,
            R.drawable.chat_face_05, 0x1F604,
            R.drawable.chat_face_06, 0x1F605,
            R.drawable.chat_face_07, 0x1F606,
            R.drawable.chat_face_08, 0x1F609,
            R.drawable.chat_face_09, 0x1F60A,
            R.drawable.chat_face_10, 0x1F60B,
            R.drawable.chat_face_11, 0x1F60E,
            R.drawable.chat_face_12, 0x1F60D,
            R.drawable.chat_face_13, 0x1F618,
            R.drawable.chat_face_14, 0x1F617,
            R.drawable.chat_face_15, 0x1F619,
            R.drawable.chat_face_16, 0x1F61A,
            R.drawable.chat_face_17, 0x1F642,
            R.drawable.chat_face_18, 0x1F917,
            R.drawable.chat_face_19, 0x1F914,
            R.drawable.chat_face_20, 0x1F610,
            R.drawable.chat_face_21, 0x1F611,
            R.drawable.chat_face_22, 0x1F636,
            R.drawable.chat_face_23, 0x1F644,
            R.drawable.chat_face_24, 0x1F60F,
            R.drawable.chat_face_25, 0x1F623,
            R.drawable.chat_face_26, 0x1F625,
            R.drawable.chat_face_27, 0x1F62E,
            R.drawable.chat_face_28, 0x1F910,
            R.drawable.chat_face_29, 0x1F62F,
            R.drawable.chat_face_30, 0x1F62A,
            R.drawable.chat_face_31, 0x1F62B,
            R.drawable.chat_face_32, 0x1F634,
            R.drawable.chat_face_33, 0x1F60C,
            R.drawable.chat_face_34, 0x1F61B,
            R.drawable.chat_face_35, 0x1F61C,
            R.drawable.chat_face_36, 0x1F61D,
            R.drawable.chat_face_37, 0x1F612,
            R.drawable.chat_face_38, 0x1F613,
            R.drawable.chat_face_39, 0x1F614,
            R.drawable.chat_face_40, 0x1F615,
    };

    private static ChatInitializer instance;

    public final List<List<ChatEmoji>> emojiLists = new ArrayList<>();

    private final Map<String, Integer> faceByCharacter = new HashMap<>();

    private ChatInitializer() {
        List<ChatEmoji> faces = new ArrayList<>();
        for (int i = 0; i < FACES.length; i += 2) {
            String character = new String(Character.toChars(FACES[i + 1]));
            faceByCharacter.put(character, FACES[i]);
            faces.add(new ChatEmoji(FACES[i], character));
        }
        for (int start = 0; start < faces.size(); start += PAGE_SIZE) {
            List<ChatEmoji> page = new ArrayList<>(faces.subList(start, Math.min(start + PAGE_SIZE, faces.size())));
            while (page.size() < PAGE_SIZE) {
                page.add(new ChatEmoji(0, ""));
            }
            page.add(new ChatEmoji(R.drawable.face_del_icon, ""));
            emojiLists.add(page);
        }
    }

    public static synchronized ChatInitializer getInstance() {
        if (instance == null) {
            instance = new ChatInitializer();
        }
        return instance;
    }

    /**
     * Loads the faces once, so the first chat draws them at once.
     */
    public void init(Context context) {
        for (int i = 0; i < FACES.length; i += 2) {
            context.getResources().getDrawable(FACES[i]);
        }
    }

    /**
     * The character drawn as the face drawableId, e.g. to append to the input box.
     */
    public SpannableString getExpression(Context context, int drawableId, String character) {
        SpannableString spannable = new SpannableString(character);
        spannable.setSpan(new ImageSpan(faceDrawable(context, drawableId, true)), 0, character.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The text with every known emoji drawn as its face. With fitText the faces are sized to the
     * text (for message bubbles and list rows), otherwise they keep their own size. Null gives an
     * empty text.
     */
    public SpannableStringBuilder buildSpannable(Context context, String content, boolean fitText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (content == null) {
            return builder;
        }
        int i = 0;
        while (i < content.length()) {
            int codePoint = content.codePointAt(i);
            int end = i + Character.charCount(codePoint);
            Integer face = faceByCharacter.get(content.substring(i, end));
            if (face != null) {
                builder.setSpan(new ImageSpan(faceDrawable(context, face, fitText)), i, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return builder;
    }

    private Drawable faceDrawable(Context context, int drawableId, boolean fitText) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        int size = fitText ? Math.round(20 * context.getResources().getDisplayMetrics().density)
                : drawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
