/*
 * Stand-in for the device's Telephony and Contacts providers (content://sms, content://mms-sms/...,
 * content://com.android.contacts/...), which exist only on a phone: for runs and tests it holds the
 * rows inserted through it in an in-memory SQLite database and answers the URIs and columns the app
 * queries. Register it for all authorities at once, e.g.
 * Robolectric.setupContentProvider(TelephonyStandInProvider.class, "sms;mms-sms;mms;com.android.contacts").
 * MMS sent by the app (content://mms/...) are held as their pdu, addr and part rows, a part's bytes
 * in a file of the cache directory. Contacts' directories are the two a phone with no other accounts
 * has (the default and the local invisible one). It is not declared in the manifest.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TelephonyStandInProvider extends ContentProvider {

    private static final String[] SCHEMA = {
        "create table canonical_addresses (_id integer primary key autoincrement, address text)",
        "create table threads (_id integer primary key autoincrement, date integer default 0, "
            + "message_count integer default 0, recipient_ids text, snippet text, snippet_cs integer default 0, "
            + "read integer default 1, archived integer default 0, type integer default 0, error integer default 0, "
            + "has_attachment integer default 0)",
        "create table sms (_id integer primary key autoincrement, thread_id integer, address text, person integer, "
            + "date integer, date_sent integer default 0, protocol integer default 0, read integer default 0, "
            + "status integer default -1, type integer default 1, reply_path_present integer, subject text, body text, "
            + "service_center text, locked integer default 0, sub_id integer default -1, error_code integer default 0, "
            + "creator text, seen integer default 0)",
        // Only SMS rows are held, so the mixed view carries the MMS columns empty.
        "create view complete_conversations as select _id, thread_id, address, body, date, date_sent, read, type, "
            + "status, seen, sub_id, locked, error_code, null as msg_box, null as m_type, null as sub, "
            + "'sms' as transport_type from sms",
        "create table phones (_id integer primary key autoincrement, contact_id integer, raw_contact_id integer, "
            + "display_name text, data1 text, data2 integer default 2, data3 text, data4 text, photo_uri text, "
            + "photo_thumb_uri text, photo_id integer, lookup text, starred integer default 0, "
            // 40: the name is a structured name, as a device's named contact has it.
            + "display_name_source integer default 40, "
            + "contact_last_updated_timestamp integer default 0, has_phone_number integer default 1, "
            + "in_visible_group integer default 1, mimetype text default 'vnd.android.cursor.item/phone_v2')",
        "create view contacts as select contact_id as _id, display_name, photo_uri, photo_thumb_uri, photo_id, "
            + "lookup, starred, max(contact_last_updated_timestamp) as contact_last_updated_timestamp, "
            + "has_phone_number, in_visible_group from phones group by contact_id",
        "create table pdu (_id integer primary key autoincrement, thread_id integer, date integer, date_sent integer, "
            + "msg_box integer, read integer default 0, seen integer default 0, sub text, sub_cs integer, ct_t text, "
            + "m_type integer, m_id text, tr_id text, m_size integer, text_only integer default 0, sub_id integer default -1, "
            + "locked integer default 0)",
        "create table addr (_id integer primary key autoincrement, msg_id integer, contact_id integer, address text, "
            + "type integer, charset integer)",
        "create table part (_id integer primary key autoincrement, mid integer, seq integer default 0, ct text, "
            + "name text, chset integer, cd text, fn text, cid text, cl text, ctt_s integer, ctt_t text, _data text, text text)",
        // Contacts' directories (ContactsContract.Directory), under the columns the chips library's query asks for.
        "create table directories (_id integer primary key, accountName text, accountType text, displayName text, "
            + "packageName text, typeResourceId integer)",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        // Directory.DEFAULT and Directory.LOCAL_INVISIBLE; their type names are resources of the Contacts
        // provider's package, which this device doesn't have, so they are left without one.
        for (long id : new long[] {0, 1}) {
            db.execSQL("insert into directories (_id, packageName) values (?, ?)",
                new Object[] {id, "com.android.providers.contacts"});
        }
        return true;
    }

    /** The table or view a URI reads, with the selection its path adds (an id, a box, a thread). */
    private String[] target(Uri uri) {
        List<String> path = uri.getPathSegments();
        String first = path.isEmpty() ? "" : path.get(0);
        String second = path.size() > 1 ? path.get(1) : null;
        switch (uri.getAuthority()) {
            case "sms":
                if (first.isEmpty()) return new String[] {"sms", null};
                if (TextUtils.isDigitsOnly(first)) return new String[] {"sms", "_id=" + first};
                int box = Arrays.asList("", "inbox", "sent", "draft", "outbox").indexOf(first);
                return box > 0 ? new String[] {"sms", "type=" + box} : null;
            case "mms-sms":
                if ("conversations".equals(first)) {
                    return second == null ? new String[] {"threads", null}
                        : new String[] {"complete_conversations", "thread_id=" + Long.parseLong(second)};
                }
                if ("complete-conversations".equals(first)) return new String[] {"complete_conversations", null};
                if ("canonical-addresses".equals(first)) return new String[] {"canonical_addresses", null};
                if ("canonical-address".equals(first) && second != null) {
                    return new String[] {"canonical_addresses", "_id=" + Long.parseLong(second)};
                }
                return null;
            case "mms":
                if ("part".equals(first) && second != null) return new String[] {"part", "_id=" + Long.parseLong(second)};
                if (TextUtils.isDigitsOnly(first) && !first.isEmpty()) {
                    if ("part".equals(second)) return new String[] {"part", "mid=" + first};
                    if ("addr".equals(second)) return new String[] {"addr", "msg_id=" + first};
                    return second == null ? new String[] {"pdu", "_id=" + first} : null;
                }
                int mmsBox = Arrays.asList("", "inbox", "sent", "drafts", "outbox").indexOf(first);
                return mmsBox > 0 ? new String[] {"pdu", "msg_box=" + mmsBox} : first.isEmpty() ? new String[] {"pdu", null} : null;
            case "com.android.contacts":
                if ("data".equals(first) && "phones".equals(second) && path.size() > 3 && "filter".equals(path.get(2))) {
                    String like = android.database.DatabaseUtils.sqlEscapeString("%" + path.get(3).trim() + "%");
                    // The text matches anywhere in the name or the stored number, while the device
                    // provider matches names from the start of a word and numbers in normalized
                    // form.
                    return new String[] {"phones", "display_name like " + like + " or data1 like " + like};
                }
                if ("data".equals(first) && ("phones".equals(second) || second == null)) return new String[] {"phones", null};
                if ("directories".equals(first)) return new String[] {"directories", null};
                if ("contacts".equals(first)) {
                    return second != null && TextUtils.isDigitsOnly(second)
                        ? new String[] {"contacts", "_id=" + second} : new String[] {"contacts", null};
                }
                return null;
            default:
                return null;
        }
    }

    private static String and(String a, String b) {
        if (a == null) return b;
        if (b == null) return a;
        return "(" + a + ") and (" + b + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("mms-sms".equals(uri.getAuthority()) && "threadID".equals(uri.getLastPathSegment())) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            // Each recipient string is matched exactly against canonical_addresses, so
            // "+15551234567" and "5551234567" get separate threads here, while the device provider
            // compares phone numbers loosely and would put them in one thread.
            cursor.addRow(new Object[] {threadFor(uri.getQueryParameters("recipient"))});
            return cursor;
        }
        if ("com.android.contacts".equals(uri.getAuthority()) && uri.getPathSegments().size() > 1
                && "phone_lookup".equals(uri.getPathSegments().get(0))) {
            return phoneLookup(uri.getLastPathSegment(), projection);
        }
        String[] target = target(uri);
        if (target == null) {
            return null;
        }
        return db.query(target[0], projection, and(target[1], selection), selectionArgs, null, null, sortOrder);
    }

    /** Phones whose number ends like the one looked up (the last 7 digits, or all when shorter). */
    private Cursor phoneLookup(String number, String[] projection) {
        String digits = digits(number);
        // With no projection only these six columns come back, and any asked-for column that
        // phones lacks, such as type or label, comes back null, where the device's phone lookup
        // fills it in.
        String[] columns = projection != null ? projection
            : new String[] {"_id", "display_name", "number", "photo_uri", "photo_thumb_uri", "lookup"};
        MatrixCursor result = new MatrixCursor(columns);
        try (Cursor c = db.query("phones", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String other = digits(c.getString(c.getColumnIndexOrThrow("data1")));
                int n = Math.min(7, Math.min(digits.length(), other.length()));
                if (n == 0 || !digits.endsWith(other.substring(other.length() - n))
                        || !other.endsWith(digits.substring(digits.length() - n))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    String column = "number".equals(columns[i]) ? "data1"
                        : "_id".equals(columns[i]) ? "contact_id" : columns[i];
                    int index = c.getColumnIndex(column);
                    row[i] = index < 0 ? null : c.getString(index);
                }
                result.addRow(row);
            }
        }
        return result;
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** The thread of these addresses, made (with their canonical addresses) when there is none yet. */
    private long threadFor(List<String> addresses) {
        List<String> ids = new ArrayList<>();
        for (String address : addresses) {
            long id;
            try (Cursor c = db.query("canonical_addresses", new String[] {"_id"}, "address=?",
                    new String[] {address}, null, null, null)) {
                if (c.moveToFirst()) {
                    id = c.getLong(0);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("address", address);
                    id = db.insert("canonical_addresses", null, values);
                }
            }
            ids.add(String.valueOf(id));
        }
        Collections.sort(ids);
        String recipientIds = TextUtils.join(" ", ids);
        try (Cursor c = db.query("threads", new String[] {"_id"}, "recipient_ids=?", new String[] {recipientIds},
                null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("recipient_ids", recipientIds);
        return db.insert("threads", null, values);
    }

    /** Brings a thread's date, count, snippet and read state in line with its messages. */
    private void updateThread(long threadId) {
        // Only sms rows are counted, and this runs only when sms rows change, so an MMS never
        // moves a thread's count, date, snippet or read state here as it does on the device.
        db.execSQL("update threads set message_count = (select count(*) from sms where thread_id = ?1), "
            + "date = coalesce((select max(date) from sms where thread_id = ?1), 0), "
            + "snippet = (select body from sms where thread_id = ?1 order by date desc limit 1), "
            + "read = coalesce((select min(read) from sms where thread_id = ?1), 1) where _id = ?1",
            new Object[] {threadId});
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] target = target(uri);
        if (target == null || target[0].equals("complete_conversations") || target[0].equals("contacts")) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        if (target[0].equals("sms")) {
            if (target[1] != null && target[1].startsWith("type=") && !row.containsKey("type")) {
                row.put("type", Integer.parseInt(target[1].substring(5)));
            }
            if (!row.containsKey("date")) {
                row.put("date", System.currentTimeMillis());
            }
            if (row.getAsLong("thread_id") == null) {
                row.put("thread_id", threadFor(Collections.singletonList(row.getAsString("address"))));
            }
        } else if (target[0].equals("pdu") || target[0].equals("part") || target[0].equals("addr")) {
            return insertMms(uri, target, row);
        } else if (target[0].equals("phones") && row.getAsLong("contact_id") == null) {
            try (Cursor c = db.rawQuery("select coalesce(max(contact_id), 0) + 1 from phones", null)) {
                c.moveToFirst();
                row.put("contact_id", c.getLong(0));
            }
        }
        long id = db.insert(target[0], null, row);
        if (id < 0) {
            return null;
        }
        if (target[0].equals("sms")) {
            updateThread(row.getAsLong("thread_id"));
        }
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /**
     * A pdu row in its box, an address or a part of a message; columns the tables don't hold are left
     * out. A part's bytes go to a file of its own (written through openFile).
     */
    private Uri insertMms(Uri uri, String[] target, ContentValues row) {
        if (target[1] != null && target[1].startsWith("msg_box=") && !row.containsKey("msg_box")) {
            row.put("msg_box", Integer.parseInt(target[1].substring(8)));
        } else if (target[1] != null && target[1].startsWith("mid=")) {
            row.put("mid", Long.parseLong(target[1].substring(4)));
        } else if (target[1] != null && target[1].startsWith("msg_id=")) {
            row.put("msg_id", Long.parseLong(target[1].substring(7)));
        }
        row = columnsOf(target[0], row);
        long id = db.insert(target[0], null, row);
        if (id < 0) {
            return null;
        }
        if (target[0].equals("part")) {
            ContentValues data = new ContentValues();
            data.put("_data", new File(getContext().getCacheDir(), "mms_part_" + id).getPath());
            db.update("part", data, "_id=" + id, null);
            return Uri.parse("content://mms/part/" + id);
        }
        return target[0].equals("pdu") ? Uri.parse("content://mms/" + id) : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    private ContentValues columnsOf(String table, ContentValues values) {
        ContentValues kept = new ContentValues();
        try (Cursor c = db.query(table, null, null, null, null, null, null, "0")) {
            for (String key : values.keySet()) {
                if (c.getColumnIndex(key) >= 0 && !"_id".equals(key) && !"_data".equals(key)) {
                    kept.putObject(key, values.get(key));
                }
            }
        }
        return kept;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String[] target = target(uri);
        if (target == null || !target[0].equals("part")) {
            throw new FileNotFoundException(uri.toString());
        }
        try (Cursor c = db.query("part", new String[] {"_data"}, target[1], null, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] target = target(uri);
        // Contacts can't be changed here (starring one returns 0), though the device provider
        // allows updates to a contact.
        if (target == null || !(target[0].equals("sms") || target[0].equals("threads") || target[0].equals("phones")
                || target[0].equals("pdu") || target[0].equals("part") || target[0].equals("addr"))) {
            return 0;
        }
        if (target[0].equals("pdu") || target[0].equals("part") || target[0].equals("addr")) {
            values = columnsOf(target[0], values);
            if (values.size() == 0) {
                return 0;
            }
        }
        int count = db.update(target[0], values, and(target[1], selection), selectionArgs);
        if (target[0].equals("sms")) {
            refreshThreads();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] target = target(uri);
        if (target == null) {
            return 0;
        }
        String table = target[0].equals("complete_conversations") ? "sms" : target[0];
        // Contacts can't be deleted here, unlike on the device.
        if (table.equals("contacts")) {
            return 0;
        }
        int count = db.delete(table, and(target[1], selection), selectionArgs);
        if (table.equals("sms")) {
            refreshThreads();
        }
        return count;
    }

    private void refreshThreads() {
        try (Cursor c = db.query("threads", new String[] {"_id"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                updateThread(c.getLong(0));
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
