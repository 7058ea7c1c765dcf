/*
 * Shows interface call logs from two CSV files as a list that can be filtered and sorted. onCreate
 * loads rows into allEntries, builds the date, server and interface/prkind choices from them,
 * fills the spinners and runs applyFilters. Each spinner selection runs applyFilters again, which
 * refills filteredEntries from allEntries and shows averages when an interface is chosen.
 * filteredEntries is the list the adapter displays. Header taps set sortColumn and sortAscending
 * and re-sort that list in place, and tapping a row's request or response part shows that XML
 * file's text in a web view that the back key hides.
 */
package com.evtavik.oksusutracer.log.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.databinding.InterfaceLogViewBinding;
import com.evtavik.oksusutracer.log.adapter.InterfaceLogAdapter;
import com.evtavik.oksusutracer.log.item.LogItemView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is the listener for its own header clicks, list row taps, spinner selections and
 * the per-row LogItemView callback, so each handler tells events apart by the view or parent it
 * receives.
 */
public class InterfaceLogViewActivity extends Activity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, LogItemView.OnItemClickListener {

    private InterfaceLogViewBinding binding = null;
    // 로그 데이터
    private ArrayList<LogItemView.LogItem> allEntries;
    /**
     * This is the list object handed to InterfaceLogAdapter, so it is cleared and refilled in
     * place, and adapter.notifyDataSetChanged follows each change.
     */
    private ArrayList<LogItemView.LogItem> filteredEntries;
    // 콤보박스를 위한 필터
    private ArrayList<String> dateFilterItems;
    /**
     * applyFilters treats position 0 of each spinner as "no filter", whatever text sits at that
     * position.
     */
    private ArrayList<String> serverFilterItems;
    // 인터페이스 필터
    private ArrayList<InterfaceSummary> interfaceSummaries;
    // 로그 어댑터
    private InterfaceLogAdapter adapter;
    // 정렬 기준
    private int sortColumn = 0;
    // 정렬 방법 (true:오름차순, false:내림차순)
    private boolean sortAscending = true;
    // 인터페이스 정렬 비교 함수
    Comparator<InterfaceSummary> interfaceComparator = new Comparator<InterfaceSummary>() {
        // Orders by interface name and then by prkind, both ignoring case; e.g. (getX, b) sorts
        // before (getX, C), which sorts before (getY, a).
        @Override
        public int compare(InterfaceSummary lhs, InterfaceSummary rhs) {
            int result;
            result = lhs.mInterface.compareToIgnoreCase(rhs.mInterface);
            if (result == 0) {
                result = lhs.mPrKind.compareToIgnoreCase(rhs.mPrKind);
            }

            return result;
        }
    };
    /**
     * 문자열 비교 연산자 역전
     */
    Comparator<String> descendingComparator = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            // Negating the case-insensitive result reverses the order, so "b" sorts ahead of "a".
            return -lhs.compareToIgnoreCase(rhs);
        }
    };
    /**
     * Compares on the column held in sortColumn, using the same indexes 0 to 7 that onClick
     * assigns to the header views, and reads sortColumn and sortAscending at each call.
     */
    Comparator<LogItemView.LogItem> entryComparator = new Comparator<LogItemView.LogItem>() {
        @Override
        public int compare(LogItemView.LogItem lhs, LogItemView.LogItem rhs) {
            int result = 0;

            // A sortColumn outside 0 to 7 leaves result at 0, so every pair compares equal and the
            // sort keeps the existing order.
            switch (sortColumn) {
                // The date comparison is negated here, so in ascending mode the dates run from the
                // largest string down.
                case 0: result = -lhs.mLogDate.compareToIgnoreCase(rhs.mLogDate); break;
                // Servers are compared by their translated names, which are the names the server
                // spinner shows.
                case 1: result = translateServerName(lhs.mServer, true).compareToIgnoreCase(translateServerName(rhs.mServer, true)); break;
                case 2: result = lhs.mInterfaceName.compareToIgnoreCase(rhs.mInterfaceName); break;
                case 3: result = lhs.mPrKind.compareToIgnoreCase(rhs.mPrKind); break;
                // The numeric columns compare by subtraction, so a smaller value sorts first in
                // ascending mode.
                case 4: result = lhs.mResponseTime - rhs.mResponseTime; break;
                case 5: result = lhs.mParsingTime - rhs.mParsingTime; break;
                case 6: result = lhs.mRequestSize - rhs.mRequestSize; break;
                case 7: result = lhs.mResponseSize - rhs.mResponseSize; break;
            }

            // This flip applies after the switch, so descending mode on the date column gives
            // plain ascending string order.
            if (sortAscending == false) {
                result = -result;
            }
            return result;
        }
    };

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_interface_log_view);
        // JavaScript is turned on for the web view that onItemClick later fills with request or
        // response XML text.
        binding.interfaceLogCsvView.getSettings().setJavaScriptEnabled(true);
        // 데이터 초기화
        allEntries = new ArrayList<>();
        filteredEntries = new ArrayList<>();
        dateFilterItems = new ArrayList<>();
        serverFilterItems = new ArrayList<>();
        interfaceSummaries = new ArrayList<>();
        // adapter 초기화
        adapter = new InterfaceLogAdapter(getApplicationContext(), filteredEntries, this);
        // list view 설정
        binding.interfaceLogLv.setAdapter(adapter);
        // Taps on a whole list row come to onItemClick(AdapterView, View, int, long), while taps
        // on a row's own parts come through the LogItemView callback given to the adapter.
        binding.interfaceLogLv.setOnItemClickListener(this);
        // 이벤트 핸들러 바인딩
        binding.interfaceLogTitleContainer.ifTitleLogDate.setOnClickListener(this);
        // Each header view maps to one sort column in onClick.
        binding.interfaceLogTitleContainer.ifTitleServer.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitleInterfaceName.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitlePrkind.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitleResponseTime.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitleParsingTime.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitleRequestSize.setOnClickListener(this);
        binding.interfaceLogTitleContainer.ifTitleResponseSize.setOnClickListener(this);
        // event handler 설정
        binding.interfaceLogFilterContainer.ifFilterLogDate.setOnItemSelectedListener(this);
        // Selection in any of these four spinners comes to onItemSelected, which runs
        // applyFilters.
        binding.interfaceLogFilterContainer.ifFilterServer.setOnItemSelectedListener(this);
        binding.interfaceLogFilterContainer.ifFilterInterfaceName.setOnItemSelectedListener(this);
        binding.interfaceLogFilterContainer.ifFilterPrkind.setOnItemSelectedListener(this);
        // 로그 파일 로드
        loadAllLogs();
        // 드랍다운 어댑터 설정
        initSpinnerAdapter();
        // 필터 적용
        applyFilters(false);
    }

    /**
     * 로그 파일을 읽어온다.
     */
    private void loadAllLogs () {
        // Both files are read in order and their rows go into the same allEntries list, and
        // readLogFile skips a file that is missing.
        File interfaceLog = new File("/mnt/sdcard/btv_log/interface.csv");
        File interfaceLog1 = new File("/mnt/sdcard/btv_log/interface_1.csv");

        readLogFile(interfaceLog);
        readLogFile(interfaceLog1);

        // "All" is added before the per-entry values, so the duplicate checks in addDateFilter and
        // addServerFilter already see it, and the date sort includes it.
        addDefaultFilterItems();
        buildFilterData();
    }

    /**
     * Appends one LogItem for each line that splits into exactly ten fields. A missing file
     * returns at once, and a read error stops reading but keeps the rows read so far.
     * Integer.valueOf on a non-numeric count throws NumberFormatException out of this method.
     */
    private void readLogFile (File target) {
        BufferedReader reader;
        String string;
        String [] items;

        try {
            reader = new BufferedReader(new FileReader(target));
        } catch (FileNotFoundException e) {
            return;
        }

        string = null;
        while (true) {
            try {
                string = reader.readLine();
            } catch (IOException e) {
                break;
            }
            if (string == null) {
                // stop read because end of file
                break;
            }

            // String.split drops trailing empty fields, so a row whose last field (the response
            // XML path) is empty yields nine items and is skipped.
            items = string.split("[,]");
            // Field order: date, server, interface, prkind, response time, parsing time, request
            // size, request XML path, response size, response XML path.
            if (items.length == 10) {
                LogItemView.LogItem entry = new LogItemView.LogItem();
                entry.mLogDate = items[0];
                entry.mServer = items[1];
                entry.mInterfaceName = items[2];
                entry.mPrKind = items[3];
                entry.mResponseTime = Integer.valueOf(items[4]);
                entry.mParsingTime = Integer.valueOf(items[5]);
                entry.mRequestSize = Integer.valueOf(items[6]);
                entry.mRequestXML = items[7];
                entry.mResponseSize = Integer.valueOf(items[8]);
                entry.mResponseXML = items[9];

                allEntries.add(entry);
            }
        }
    }

    private void addDefaultFilterItems () {
        dateFilterItems.add("All");
        serverFilterItems.add("All");
    }

    /**
     * 필터링 대상 데이터를 생성한다.
     */
    private void buildFilterData () {
        // Gathers the distinct values that the filters offer, which are the first eight characters
        // of each log date, the translated server name and each interface/prkind pair. A log date
        // shorter than eight characters throws StringIndexOutOfBoundsException.
        LogItemView.LogItem item;

        if (allEntries != null) {
            for (int index = 0; index < allEntries.size(); index ++) {
                item = allEntries.get(index);
                addDateFilter(item.mLogDate.substring(0, 8));
                addServerFilter(item.mServer);
                addInterfaceSummary(item.mInterfaceName, item.mPrKind);
            }
        }

        if (interfaceSummaries != null) {
            // The sorted order of summaries sets the order of the interface spinner built in
            // initSpinnerAdapter.
            Collections.sort(interfaceSummaries, interfaceComparator);
        }

        if (dateFilterItems != null) {
            Collections.sort(dateFilterItems, descendingComparator);
        }

        if (filteredEntries != null) {
            Collections.sort(filteredEntries, entryComparator);
        }
    }

    /**
     * Linear scan with exact, case-sensitive equality, so each distinct day key is added once.
     */
    private void addDateFilter (String date) {
        if (dateFilterItems != null) {
            for (int index = 0; index < dateFilterItems.size(); index ++) {
                if (dateFilterItems.get(index).equals(date)) {
                    return;
                }
            }
            dateFilterItems.add(date);
        }
    }

    private void addServerFilter (String server) {
        if (serverFilterItems != null) {
            for (int index = 0; index < serverFilterItems.size(); index ++) {
                // The check uses the translated name, so every server code other than A and B
                // becomes "상용" and they share one choice.
                if (serverFilterItems.get(index).equals(translateServerName(server, true))) {
                    return;
                }
            }
            serverFilterItems.add(translateServerName(server, true));
        }
    }

    /**
     * 서버를 한글과 영문 간에 변환하는 함수
     * @param toKorean true이면 영문을 한글로, false이면 한글을 영문으로 변환한다.
     */
    private String translateServerName (String server, boolean toKorean) {
        // With toKorean, "A" gives 알파, "B" gives 베타 and anything else gives 상용. Going back, 알파
        // gives "A", 베타 gives "B" and anything else gives "P". So "X" goes to 상용 and then to "P",
        // and a null server throws NullPointerException.
        String result = "상용";

        if (toKorean == true) {
            if (server.equals("A")) {
                result = "알파";
            } else if (server.equals("B")) {
                result = "베타";
            }

        } else {
            result = "P";
            if (server.equals("알파")) {
                result = "A";
            } else if (server.equals("베타")) {
                result = "B";
            }
        }
        return result;
    }

    /**
     * Keeps distinct (name, prkind) pairs using case-sensitive equality, even though
     * interfaceComparator ignores case when sorting.
     */
    private void addInterfaceSummary (String name, String prkind) {
        InterfaceSummary summary;
        if (interfaceSummaries != null) {
            for (int index = 0; index < interfaceSummaries.size(); index ++) {
                summary = interfaceSummaries.get(index);
                if (summary.mInterface.equals(name) && summary.mPrKind.equals(prkind)) {
                    return;
                }
            }
            summary = new InterfaceSummary();
            summary.mInterface = name;
            summary.mPrKind = prkind;
            interfaceSummaries.add(summary);
        }
    }

    /**
     * The date and server spinners use the filter lists directly. The interface spinner gets the
     * distinct names from interfaceSummaries, and the prkind spinner starts with only "All" until
     * updatePrkindFilter replaces its adapter.
     */
    public void initSpinnerAdapter () {
        ArrayAdapter<String> spinnerAdapter;

        spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_interface_spinner_textview, dateFilterItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.interfaceLogFilterContainer.ifFilterLogDate.setAdapter(spinnerAdapter);
        // 서버 필터 추가
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_interface_spinner_textview, serverFilterItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.interfaceLogFilterContainer.ifFilterServer.setAdapter(spinnerAdapter);
        // 인터페이스 필터 추가
        ArrayList<String> tempInterfaces = new ArrayList<>();
        boolean found;
        InterfaceSummary summary;
        // Summaries are already sorted by name, so this nested scan keeps the first time each name
        // appears and gives the names in sorted order.
        for (int index = 0; index < interfaceSummaries.size(); index ++) {
            summary = interfaceSummaries.get(index);

            found = false;
            for (int inner = 0; inner < tempInterfaces.size(); inner ++) {
                if (tempInterfaces.get(inner).equals(summary.mInterface)) {
                    found = true;
                    break;
                }
            }
            if (found == false) {
                tempInterfaces.add(summary.mInterface);
            }
        }

        spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_interface_spinner_textview, tempInterfaces);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.interfaceLogFilterContainer.ifFilterInterfaceName.setAdapter(spinnerAdapter);
        // prkind 필터 추가
        String [] items = {"All"};
        // This single-item list is replaced when an interface selection calls updatePrkindFilter.
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_interface_spinner_textview, items);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.interfaceLogFilterContainer.ifFilterPrkind.setAdapter(spinnerAdapter);
    }

    /**
     * 선택한 필터들을 적용하여 필터링한다.
     * @param interfaceSelection 필터가 바뀐 지점이 interface인지 여부
     */
    private void applyFilters (boolean interfaceSelection) {
        // Each filter is a regular expression. ".*" matches anything, and a selected value gets
        // ".*" appended so it matches as a prefix; e.g. choosing "abc" gives "abc.*", which
        // matches "abc123". The selected text is used as regex syntax as it stands.
        String dateFilter = ".*";
        String serverFilter = ".*";
        String interfaceFilter = ".*";
        String prkindFilter = ".*";
        int position;

        position = binding.interfaceLogFilterContainer.ifFilterLogDate.getSelectedItemPosition();
        if (position != 0) {
            dateFilter = ((String)binding.interfaceLogFilterContainer.ifFilterLogDate.getItemAtPosition(position)) + ".*";
        }

        position = binding.interfaceLogFilterContainer.ifFilterServer.getSelectedItemPosition();
        if (position != 0) {
            // The server value is translated back to its code with no ".*", so it must match
            // mServer exactly; e.g. 알파 gives "A".
            serverFilter = translateServerName((String)binding.interfaceLogFilterContainer.ifFilterServer.getItemAtPosition(position), false);
        }

        position = binding.interfaceLogFilterContainer.ifFilterInterfaceName.getSelectedItemPosition();
        if (position != 0) {
            interfaceFilter = ((String)binding.interfaceLogFilterContainer.ifFilterInterfaceName.getItemAtPosition(position)) + ".*";
        }

        // When the interface spinner changed, the prkind choices are rebuilt and the prkind filter
        // stays ".*" for this pass.
        if (interfaceSelection == true) {
            updatePrkindFilter(interfaceFilter);
        } else {
            position = binding.interfaceLogFilterContainer.ifFilterPrkind.getSelectedItemPosition();
            if (position != 0) {
                prkindFilter = ((String)binding.interfaceLogFilterContainer.ifFilterPrkind.getItemAtPosition(position)) + ".*";
            }
        }

        if (filteredEntries != null) {
            // Cleared in place because the adapter holds this same list object.
            filteredEntries.clear();
        }

        LogItemView.LogItem item;
        // Walks allEntries from the end, so the filtered list is in reverse load order and is not
        // sorted by the current column here.
        for (int index = allEntries.size()-1; index >= 0; index --) {
            item = allEntries.get(index);
            if (item.mLogDate.matches(dateFilter) == true) {
                if (item.mServer.matches(serverFilter) ==true) {
                    if (item.mInterfaceName.matches(interfaceFilter) == true) {
                        if (item.mPrKind.matches(prkindFilter) == true) {
                            filteredEntries.add(item);
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

        // Averages appear only when an interface is chosen and at least one row matched, and the
        // size check also keeps updateAverages from dividing by zero.
        if (interfaceFilter.equals(".*") == true) {
            binding.interfaceLogAverageContainer.getRoot().setVisibility(View.GONE);
        } else {
            if (filteredEntries.size() > 0) {
                updateAverages();
                binding.interfaceLogAverageContainer.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.interfaceLogAverageContainer.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * selectedInterface is the regex from applyFilters, so any summary whose name starts with the
     * chosen name adds its prkinds; e.g. "getList.*" also matches "getListAll". The new list
     * always starts with "All".
     */
    private void updatePrkindFilter (String selectedInterface) {
        ArrayList<String> filterItems = new ArrayList<>();
        InterfaceSummary summary;

        filterItems.add("All");
        if (interfaceSummaries != null && selectedInterface.equals(".*") == false) {
            for (int index = 0; index < interfaceSummaries.size(); index ++) {
                summary = interfaceSummaries.get(index);
                if (summary.mInterface.matches(selectedInterface) == true) {
                    if (summary.mPrKind.equals("") == false) {
                        // 빈 prkind는 선택 목록에 넣지 않음
                        filterItems.add(summary.mPrKind);
                    }
                }
            }
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.view_interface_spinner_textview, filterItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.interfaceLogFilterContainer.ifFilterPrkind.setAdapter(spinnerAdapter);
    }

    /**
     * Needs a non-empty filteredEntries, because its size is the divisor. Times are integer
     * averages. A size under 1024 bytes prints in whole bytes, and a larger one prints in KB with
     * one decimal; e.g. 3000 bytes over 2 rows averages 1500, which gives "1.5KB".
     */
    private void updateAverages () {
        LogItemView.LogItem item;
        int totalResponseTime = 0;
        int totalParsingTime = 0;
        int totalRequestSize = 0;
        int totalResponseSize = 0;

        int size = filteredEntries.size();
        for (int index = 0; index < size; index ++) {
            item = filteredEntries.get(index);
            totalResponseTime += item.mResponseTime;
            totalParsingTime += item.mParsingTime;
            totalRequestSize += item.mRequestSize;
            totalResponseSize += item.mResponseSize;
        }

        String request = "";
        String response = "";

        // The byte-or-KB choice uses the truncated integer average, while the KB text is computed
        // in float from the total.
        int average = totalRequestSize / size;
        if (average < 1024) {
            request = average + "B";
        } else {
            request = String.format("%.1fKB", ((float)totalRequestSize / size / 1024.0F));
        }

        average = totalResponseSize / size;
        if (average < 1024) {
            response = average + "B";
        } else {
            response = String.format("%.1fKB", ((float)totalResponseSize / size / 1024.0F));
        }

        binding.interfaceLogAverageContainer.ifAverageCount.setText(size + "회");
        binding.interfaceLogAverageContainer.ifAverageResponseTime.setText(String.valueOf(totalResponseTime / size));
        binding.interfaceLogAverageContainer.averageParsingTime.setText(String.valueOf(totalParsingTime / size));
        binding.interfaceLogAverageContainer.ifAverageRequestSize.setText(request);
        binding.interfaceLogAverageContainer.ifAverageResponseSize.setText(response);
    }

    @Override
    public void onItemClick (View view, LogItemView.ClickType type) {
        // Maps the row view back to its list position and ignores taps it cannot place.
        int position = binding.interfaceLogLv.getPositionForView(view);
        String filePath = "";

        if (position != AdapterView.INVALID_POSITION) {
            if (type == LogItemView.ClickType.CLICK_TYPE_ITEM) {
                LogItemView.LogItem item = filteredEntries.get(position);
                String target = item.mInterfaceName + item.mPrKind + "|";

            } else {
                // adapter.getItem reads the same filteredEntries list, so position picks the same
                // entry either way.
                LogItemView.LogItem entry = (LogItemView.LogItem)adapter.getItem(position);
                if (type == LogItemView.ClickType.CLICK_TYPE_RESPONSE) {
                    filePath = entry.mResponseXML;
                } else {
                    filePath = entry.mRequestXML;
                }

                File file = new File(filePath);
                // The buffer is sized from File.length(), which counts bytes. If the file decodes
                // to fewer chars, the rest of the buffer stays '\0', and trim() strips those
                // because it removes chars up to U+0020. A missing file fails in the FileReader
                // constructor and shows the toast.
                char [] buffer = new char[(int)file.length()];
                FileReader reader;
                try {
                    reader = new FileReader(file);
                    reader.read(buffer);
                    String text = new String(buffer).trim();

                    // The text loads as plain text with no base URL, so the XML appears as
                    // written.
                    binding.interfaceLogCsvView.loadDataWithBaseURL(null, text, "text/plain", "utf-8", null);
                    binding.interfaceLogCsvView.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    Toast.makeText(this, "xml파일이 없습니다.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
        // Only a change in the interface spinner rebuilds the prkind choices.
        applyFilters(parent.equals(binding.interfaceLogFilterContainer.ifFilterInterfaceName));
    }

    @Override
    public void onNothingSelected (AdapterView<?> adapterView) {

    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        // The back key first closes the XML viewer if it is showing and consumes the event.
        // Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (binding.interfaceLogCsvView.isShown() == true) {
                binding.interfaceLogCsvView.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onItemClick (AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes filteredEntries, which the list view displays through the adapter.
        LogItemView.LogItem item = filteredEntries.get(position);
        String target = item.mInterfaceName + item.mPrKind + "|";

    }

    @Override
    public void onClick (View view) {
        // An unknown view id leaves index at -1 and changes nothing. Tapping the current column
        // toggles the direction, and a new column starts ascending.
        int index = -1;
        int id = view.getId();

        if (id == R.id.if_title_log_date) {
            index = 0;
        } else if (id == R.id.if_title_server) {
            index = 1;
        } else if (id == R.id.if_title_interface_name) {
            index = 2;
        } else if (id == R.id.if_title_prkind) {
            index = 3;
        } else if (id == R.id.if_title_response_time) {
            index = 4;
        } else if (id == R.id.if_title_parsing_time) {
            index = 5;
        } else if (id == R.id.if_title_request_size) {
            index = 6;
        } else if (id == R.id.if_title_response_size) {
            index = 7;
        }

        if (index != -1) {
            if (index == sortColumn) {
                // 같은 열을 다시 눌렀다면 역순으로 정렬한다.
                sortAscending = !sortAscending;
            } else {
                sortColumn = index;
                sortAscending = true;
            }

            // Re-sorts the shown list in place and refreshes it without running the filters again.
            Collections.sort(filteredEntries, entryComparator);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy () {
        // Drops the lists and comparators before the framework teardown, although the adapter
        // still holds its own reference to the filtered list.
        allEntries = null;
        filteredEntries = null;
        dateFilterItems = null;
        serverFilterItems = null;
        interfaceSummaries = null;
        interfaceComparator = null;
        descendingComparator = null;
        entryComparator = null;

        super.onDestroy();
    }

    /**
     * One distinct interface/prkind pair found in the logs. Both fields start as empty strings,
     * and updatePrkindFilter leaves an empty prkind out of its choices.
     */
    private static class InterfaceSummary {
        public String mInterface = "";
        public String mPrKind = "";
    }
}
