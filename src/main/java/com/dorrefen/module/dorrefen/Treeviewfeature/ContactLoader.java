/*
 * Reads the Android contacts provider through a ContentResolver and turns it into rows of [display
 * name, phone number, "no", "no"], the four-column layout that CheckableRowList reads.
 * loadContacts walks the raw contacts, unsorted or sorted by a localized label. For each
 * contact_id it queries the data table, takes the structured-name row as the name and emits one
 * row per non-empty phone entry. After each raw contact it advances the static
 * AddressState.itemCount and recomputes progressPercent against AddressState.contactCount.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactLoader {

    private ContentResolver resolver;

    private Uri rawContactsUri;

    private Uri dataUri;

    private List<Map<String, String>> contactMaps = new ArrayList<Map<String, String>>();

    ArrayList<ArrayList<String>> phoneRows = new ArrayList<ArrayList<String>>();

    String currentContactId;

    ArrayList<String> names = new ArrayList<String>();

    public int count = 0;

    public int count2 = 0;

    private List<Map<String, String>> rowsR = new ArrayList<Map<String, String>>();

    private List<Map<String, String>> rowsS = new ArrayList<Map<String, String>>();

    ArrayList<ArrayList<String>> nameRows = new ArrayList<ArrayList<String>>();

    ArrayList<ArrayList<String>> allRows = new ArrayList<ArrayList<String>>();

    RowBuffer rowBuffer;

    ArrayList<ArrayList<Object>> tableE = new ArrayList<ArrayList<Object>>();
    ArrayList<ArrayList<Object>> tableF = new ArrayList<ArrayList<Object>>();

    ArrayList<ArrayList<Object>> tableG = new ArrayList<ArrayList<Object>>();

    public boolean loaded = false;


    public ContactLoader(ContentResolver resolver) {

        this.resolver = resolver;

        rowBuffer = new RowBuffer();



    }


    /**
     * Unsorted query that returns only contact_id for each raw contact. A contact with several raw
     * contacts appears once per raw contact. The caller closes the cursor.
     */
    public Cursor queryRawContacts() {


        rawContactsUri = Uri.parse("content://com.android.contacts/raw_contacts");
        return resolver.query(rawContactsUri, new String[] { "contact_id" }, null,

                null, null);

    }

    /**
     * On API 19 and up the second selected column is phonebook_label, otherwise sort_key, and that
     * column sets the order, e.g. "phonebook_label COLLATE LOCALIZED asc".
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public Cursor queryRawContactsSorted() {


        rawContactsUri = Uri.parse("content://com.android.contacts/raw_contacts");

        String[] selectColumns = {"contact_id", "sort_key"};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            selectColumns = new String[] { "contact_id", "phonebook_label"};
        }

        String sortKey = selectColumns[1] + " COLLATE LOCALIZED asc";

        return resolver.query(rawContactsUri, selectColumns, null,

                null, sortKey);
    }

    /**
     * The id is bound to the "contact_id=?" placeholder as a selection argument rather than
     * spliced into the text. loadContacts reads data1 and mimetype by index 0 and 1, so the column
     * order matters.
     */
    public Cursor queryDataForContact(String contactId) {

        dataUri = Uri.parse("content://com.android.contacts/data");
        return resolver.query(dataUri, new String[] { "data1", "mimetype", "data4"}, "contact_id=?", new String[] { contactId }, null);

    }

    public Cursor queryAllData() {

        dataUri = Uri.parse("content://com.android.contacts/data");
        return resolver.query(dataUri, new String[] { "raw_contact_id", "data1", "mimetype", "data4" }, null, null, null);

    }



    /**
     * Integer percentage of raw contacts processed so far, rewritten by loadContacts after each
     * raw contact.
     */
    int progressPercent = 0;

    /**
     * NewApi is suppressed because the ascending path calls queryRawContactsSorted, which is
     * marked as needing API 19.
     */
    @SuppressLint("NewApi")

    public ArrayList<ArrayList<String>> loadContacts(boolean ascending) {

        ArrayList<ArrayList<String>> contactRowStore = new ArrayList<ArrayList<String>>();

        Cursor cursor;

        if (ascending) {
            cursor = queryRawContactsSorted();
        } else {
            cursor = queryRawContacts();
        }


        int size = cursor.getCount();
        if(size > 0){


            // Both live outside the contact loop. foundName is set back to false after a contact's
            // rows are emitted, so the next contact starts without a name.
            String displayName = "";

            boolean foundName = false;

            for (int i = 0; i < size; i++) {



                cursor.moveToPosition(i);

                currentContactId = cursor.getString(0);

                // Raw contacts with an empty contact_id are skipped, but they still count toward
                // progress below.
                if (!TextUtils.isEmpty(currentContactId)) {


                    Cursor dataCursor = queryDataForContact(currentContactId);

                    int size1 = dataCursor.getCount();



                    if (size1 > 0) {


                        // find the structured name row; its data1 is the display name
                        for (int i1 = 0; i1 < size1; i1++) {

                            dataCursor.moveToPosition(i1);

                            displayName = dataCursor.getString(0);

                            String mimetype = dataCursor.getString(1);

                            String numrawcontacts = size + "";

                            String numDataRows = size1 + "";

                            if (mimetype.equals("vnd.android.cursor.item/name")) {
                                foundName = true;
                                break;
                            }

                        }

                        // Only contacts with a structured-name row produce rows. Without one,
                        // displayName holds the last data row's data1, and it is dropped.
                        if (foundName == true) {



                            for (int i1 = 0; i1 < size1; i1++) {


                                dataCursor.moveToPosition(i1);

                                // A fresh list per phone, so no two emitted rows share storage.
                                ArrayList<String> row = new ArrayList<String>();
                                row.clear();

                                String myData = dataCursor.getString(0);

                                String mimetype = dataCursor.getString(1);

                                String numrawcontacts = size + "";

                                String numdatarows = size1 + "";

                                // One row per non-empty phone_v2 entry, so a named contact with
                                // two numbers gives two rows with the same name. Other mimetypes
                                // are ignored. A contact_id returned for two raw contacts is
                                // queried twice, so its rows appear twice.
                                if (mimetype.equals("vnd.android.cursor.item/phone_v2") && myData  != null && ! myData .equals("")) {

                                    row.add(displayName);
                                    row.add(myData);
                                    // Columns 2 and 3 both start as "no".
                                    row.add("no");
                                    row.add("no");
                                    contactRowStore.add(row);




                                }


                            }

                            foundName = false;

                        }


                    }


                    dataCursor.close();
                }

                // Counted once per raw contact, not per emitted row. The static counter is not
                // reset here, so it keeps growing across calls.
                AddressState.itemCount++;


                // Integer percentage, e.g. 37 * 100 / 200 = 18. A contactCount of 0 throws
                // ArithmeticException.
                progressPercent = AddressState.itemCount * 100 / AddressState.contactCount;
            }

        }




        // The main cursor is closed only after every per-contact data cursor has been closed
        // inside the loop.
        cursor.close();

        return contactRowStore;
    }
}
