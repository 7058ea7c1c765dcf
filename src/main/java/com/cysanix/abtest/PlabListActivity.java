/*
 * Debug screen with two tabs: one lists the experiments held by the ABTest scheme, and the other
 * shows the lines read from the event log. onCreate puts both tab bodies into the tab host, and
 * createTabContent builds the adapter for the requested tag and returns its body. Each experiment
 * row can either store a forced variation in the scheme and refresh the list, or end the activity
 * with result code 432 and the chosen experiment key and variation. The log tab shares
 * formatJsonEnabled between its checkbox listener and its adapter, so rows can be redrawn as plain
 * text or as formatted JSON.
 */
package com.cysanix.abtest;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cysanix.abtest.internal.ABTestStorage;
import com.cysanix.abtest.internal.LogFile;

import java.util.ArrayList;

public class PlabListActivity extends TabActivity implements TabHost.TabContentFactory {

    /**
     * Set by loadExpTab; the forcing buttons use it to redraw every row after the scheme changes.
     */
    BaseAdapter expAdapter = null;
    ListView eventListView;
    BaseAdapter eventAdapter;
    /**
     * Null until the event tab is loaded; the adapter and the reset button both read this same
     * list.
     */
    ArrayList<String> eventLogEntries = null;
    /**
     * Read on every getView of the log adapter, so changing it and then notifying redraws the rows
     * in the new mode.
     */
    boolean formatJsonEnabled = false;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        // Attaching both tab bodies here, before the tabs are added, lets createTabContent find
        // exp_tab and event_tab by id.
        LayoutInflater.from(this).inflate(R.layout.abtest_list_activity, tabHost.getTabContentView(), true);
        // The tags "exp" and "event" must match the strings compared in createTabContent.
        tabHost.addTab(tabHost.newTabSpec("exp").setIndicator("AB테스트 목록")
                .setContent(this));
        tabHost.addTab(tabHost.newTabSpec("event").setIndicator("이벤트 전송 로그")
                .setContent(this));
    }

    /**
     * A caller reads the extras "expKey" and "variation" after checking for result code 432.
     */
    public void finishWith(String expKey, String variation) {
        Intent intent = new Intent();
        intent.putExtra("expKey", expKey);
        intent.putExtra("variation", variation);
        setResult(432, intent);
        finish();
    }

    @Override
    public View createTabContent(String tag) {
        // Any tag other than the two registered ones returns null and builds no adapter.
        if (tag.equals("exp")) {
            loadExpTab();
            return findViewById(R.id.exp_tab);
        } else if (tag.equals("event")) {
            loadEventTab();
            return findViewById(R.id.event_tab);
        }
        return null;
    }

    private void loadEventTab() {
        // The list is read once, when the tab is built; new log entries appear only if the tab is
        // built again.
        eventLogEntries = LogFile.readLog(this);
        eventListView = (ListView) findViewById(R.id.event_list_view);
        eventAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return eventLogEntries.size();
            }

            @Override
            public Object getItem(int index) {
                return eventLogEntries.get(index);
            }

            @Override
            public long getItemId(int index) {
                return index;
            }

            @Override
            public View getView(int index, View view, ViewGroup parent) {
                if (view == null) {
                    // Reused row views keep their inflated layout, and only their text is replaced
                    // below.
                    view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.abtest_list_log_item, null);
                }
                TextView tv = ((TextView) view.findViewById(R.id.text));
                // With formatting on, each entry goes through formatString and is then parsed as
                // HTML; with it off, the raw log line is shown.
                tv.setText(formatJsonEnabled ? Html.fromHtml(formatString(eventLogEntries.get(index))) : eventLogEntries.get(index));
                return view;
            }
        };
        eventListView.setAdapter(eventAdapter);

        CheckBox cb = (CheckBox) findViewById(R.id.checkbox_json);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formatJsonEnabled = isChecked;
                // The rows are redrawn from the list already in memory, and the log is not read
                // again.
                eventAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_reset_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is emptied first, and then the in-memory list is cleared so that
                // getCount drops to 0 and the list shows no rows.
                LogFile.emptyLog(PlabListActivity.this);
                eventLogEntries.removeAll(eventLogEntries);
                eventAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadExpTab() {
        ListView listView = (ListView) findViewById(R.id.exp_list_view);
        expAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Any exception while reading the scheme makes the list show no rows instead of
                // propagating.
                try {
                    return ABTest.getABTest().getScheme().getExperimentCount();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public Object getItem(int position) {
                // Rows are known only by position, so the item and its id are placeholders.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            // Rows are shown in reverse scheme order: with 5 experiments, position 0 reads test
            // index 4 and position 4 reads index 0.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.abtest_list_activity_item,
                            null);
                    // The click listener is added only when the view is first inflated, and it
                    // toggles the row it captured, so it stays correct when the view is reused for
                    // another test.
                    final View itemRoot = convertView;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Tapping the row shows or hides the detail row; each new bind
                                // hides it again.
                                if (itemRoot.findViewById(R.id.row2).getVisibility() == View.VISIBLE) {
                                    itemRoot.findViewById(R.id.row2).setVisibility(View.GONE);
                                } else {
                                    itemRoot.findViewById(R.id.row2).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                ABTestStorage.trace(e);
                            }
                        }
                    });
                }

                // Newest experiments are listed first
                final String testId = ABTest.getABTest().getScheme().getTestIdAt(getCount()-position-1);

                (convertView.findViewById(R.id.goA)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goB)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goC)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goD)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goAset)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goBset)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goCset)).setVisibility(View.GONE);
                (convertView.findViewById(R.id.goDset)).setVisibility(View.GONE);
                // The count is the variation count minus one, and each button pair up to four is
                // shown while its index is below it. For example, 3 variations give a count of 2,
                // so the A and B pairs are shown and C and D stay hidden.
                int count = ABTest.getABTest().getScheme().getVariationCount(testId) - 1;
                if (count > 0) {
                    (convertView.findViewById(R.id.goA)).setVisibility(View.VISIBLE);
                    (convertView.findViewById(R.id.goAset)).setVisibility(View.VISIBLE);
                }
                if (count > 1) {
                    (convertView.findViewById(R.id.goB)).setVisibility(View.VISIBLE);
                    (convertView.findViewById(R.id.goBset)).setVisibility(View.VISIBLE);
                }
                if (count > 2) {
                    (convertView.findViewById(R.id.goC)).setVisibility(View.VISIBLE);
                    (convertView.findViewById(R.id.goCset)).setVisibility(View.VISIBLE);
                }
                if (count > 3) {
                    (convertView.findViewById(R.id.goD)).setVisibility(View.VISIBLE);
                    (convertView.findViewById(R.id.goDset)).setVisibility(View.VISIBLE);
                }

                ((TextView) convertView.findViewById(R.id.testId)).setText(testId);
                ((TextView) convertView.findViewById(R.id.testRate)).setText(ABTest.getABTest().getScheme().getRateText(testId));
                ((TextView) convertView.findViewById(R.id.testStatus)).setText(ABTest.getABTest().getScheme().getStatusText(testId));
                ((TextView) convertView.findViewById(R.id.gaTestName)).setText("테스트명 = "
                        + ABTest.getABTest().getScheme().getExperimentDisplayName(testId));
                // The variation key that ABTest reports for this test is shown in testType.
                String expStr = ABTest.getABTest().getVariationKey(testId, true);
                ((TextView) convertView.findViewById(R.id.testType)).setText(expStr);
                (convertView.findViewById(R.id.row2)).setVisibility(View.GONE);

                (convertView.findViewById(R.id.goAset)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Stores variation 0's text as this test's forced variation, then redraws
                        // all rows so that each delete-button label shows the new forced value.
                        ABTest.getABTest().getScheme()
                                .putForcedVariation(testId, ABTest.getABTest().getScheme().getVariationText(testId, 0));
                        expAdapter.notifyDataSetChanged();
                    }
                });
                (convertView.findViewById(R.id.goA)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Returns variation 0 to the caller without storing anything in the
                        // scheme.
                        finishWith(testId, ABTest.getABTest().getScheme().getVariationText(testId, 0));
                    }
                });
                (convertView.findViewById(R.id.goBset)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Same as the A set button, but for variation index 1.
                        ABTest.getABTest().getScheme()
                                .putForcedVariation(testId, ABTest.getABTest().getScheme().getVariationText(testId, 1));
                        expAdapter.notifyDataSetChanged();
                    }
                });
                (convertView.findViewById(R.id.goB)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Returns variation index 1 without forcing it.
                        finishWith(testId, ABTest.getABTest().getScheme().getVariationText(testId, 1));
                    }
                });
                (convertView.findViewById(R.id.goCset)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Forces variation index 2 and then redraws all rows.
                        ABTest.getABTest().getScheme()
                                .putForcedVariation(testId, ABTest.getABTest().getScheme().getVariationText(testId, 2));
                        expAdapter.notifyDataSetChanged();
                    }
                });
                (convertView.findViewById(R.id.goC)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        finishWith(testId, ABTest.getABTest().getScheme().getVariationText(testId, 2));
                    }
                });
                (convertView.findViewById(R.id.goDset)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Forces variation index 3 and then redraws all rows.
                        ABTest.getABTest().getScheme()
                                .putForcedVariation(testId, ABTest.getABTest().getScheme().getVariationText(testId, 3));
                        expAdapter.notifyDataSetChanged();
                    }
                });
                (convertView.findViewById(R.id.goD)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        finishWith(testId, ABTest.getABTest().getScheme().getVariationText(testId, 3));
                    }
                });

                // The listeners are replaced on every bind, so testId and itemView always refer to
                // the row that is currently bound.
                final View itemView = convertView;
                (convertView.findViewById(R.id.deleteBtn)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Only this button's label is updated, by reading the forced value again
                        // after the removal, and the list is not redrawn.
                        ABTest.getABTest().getScheme().removeForcedVariation(testId);
                        ((TextView) itemView.findViewById(R.id.deleteBtn))
                                .setText("강제설정 삭제 : 현재 - " + ABTest.getABTest().getScheme().getForcedVariation(testId));
                    }
                });
                ((TextView) convertView.findViewById(R.id.deleteBtn))
                        .setText("강제설정 삭제 : 현재 - " + ABTest.getABTest().getScheme().getForcedVariation(testId));
                return convertView;
            }
        };
        // Attaching the adapter makes the list call getCount and getView, and those read the
        // scheme live on every bind.
        listView.setAdapter(expAdapter);
    }

    /**
     * Pretty-prints JSON as HTML for Html.fromHtml. Each brace or bracket level adds six &nbsp; of
     * indent, and openers and commas end the line with <br>. Regex passes then add colors, while
     * text inside quoted strings is copied unchanged.
     */
    public static String formatString(String text) {
        StringBuilder json = new StringBuilder();
        String indentString = "";
        // Set while the previous character was a backslash that has not yet been paired.
        boolean escaping = false;
        boolean inQuotes = false;
        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            switch (current) {
            case '"':
                // A quote that is not escaped starts or ends a string, and text inside the string
                // skips the layout rules below.
                if (!escaping) {
                    inQuotes = !inQuotes;
                    json.append(current);
                } else {
                    // an escaped quote ends the escape sequence
                    escaping = false;
                    json.append(current);
                }
                // Quotes never reach the layout switch, so they never change the indent.
                continue;
            default:
                // Any other character ends an escape, so for example the 'n' in \n clears it.
                escaping = false;
                break;
            case '\\':
                // A toggle, so that a pair of backslashes cancels out: after \\ escaping is false
                // again and a following quote is not treated as escaped.
                escaping = !escaping;
                break;
            }
            // Braces, brackets, commas and colons shape the layout only outside strings.
            if (!inQuotes && !escaping) {
                switch (current) {
                case '{':
                case '[':
                    // Tracing {"a":1}: the brace adds one level and gives {<br> followed by six
                    // &nbsp;, the key is copied, the colon becomes &nbsp;:&nbsp;, 1 is copied, and
                    // the closing brace gives <br>}.
                    indentString = indentString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                    json.append(current + "<br>" + indentString);
                    break;
                case '}':
                case ']':
                    // Removes one level of indent; at depth zero nothing matches, so a closer
                    // without a matching opener leaves the indent empty.
                    indentString = indentString.replaceFirst("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;", "");
                    json.append("<br>" + indentString + current);
                    break;
                case ',':
                    // A new line after each comma starts at the current indent.
                    json.append(current + "<br>" + indentString);
                    break;
                case ':':
                    // The colon is widened here, and the regex passes below rely on that widened
                    // form.
                    json.append("&nbsp;" + current + "&nbsp;");
                    break;
                default:
                    json.append(current);
                    break;
                }
            } else {
                json.append(current);
            }
        }

        String result = json.toString();
        // Colors the key "e" green and the next quoted value blue. The colon was already widened
        // to &nbsp;:&nbsp;, which the two negated classes absorb, and the replacement writes that
        // separator back.
        String str = result.replaceAll("(\"e\")[^:]*:[^\"]*(\"[^\"]+\")",
                "<font color='#4CAF50'>$1</font>&nbsp;:&nbsp;<font color='#3F51B5'>$2</font>");
        // Colors red any quoted string that contains a pipe, digits, a pipe, 1 and a pipe between
        // other characters, such as "x|42|1|y".
        str = str.replaceAll("(\"[^\\\"]+\\|\\d+\\|1\\|[^\\\"]+\")", "<font color='#F44336'>$1</font>");
        // Colors quoted strings that begin a line at exactly one indent level, the top-level keys;
        // deeper lines have more &nbsp; before the quote and do not match. It runs after the "e"
        // pass, whose font tag stops a second wrap of that key.
        str = str.replaceAll("<br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(\"[^\\\"]+\")",
                "<br>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color='#4CAF50'>$1</font>");
        // Returns HTML text that is meant to go to Html.fromHtml and is not JSON.
        return str;
    }
}
