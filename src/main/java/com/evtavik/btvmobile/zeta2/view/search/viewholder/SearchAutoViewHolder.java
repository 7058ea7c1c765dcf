/*
 * Binds one autocomplete word to a list row. The word's type code picks both the display text and
 * a localized category label. The text and the user's query go to the shared SearchHelper for
 * display, and a tap sends a search broadcast for that word. The click handler repeats the same
 * type-to-field choice, so the two switches must stay in step.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.SearchAutoListBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class SearchAutoViewHolder extends SearchResultViewHolder<ResponseNSCSS_202.Word> {

    private SearchAutoListBinding binding;
    private Context context;

    public SearchAutoViewHolder(View view) {
        super(view);
        // The generated binding is kept so each later bind call on this recycled row can reuse it.
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
    }

    @Override
    public void bind(ResponseNSCSS_202.Word word) {

        binding.setItem(word);
        binding.setHolder(this);

        // Both stay null for a type code not matched below, such as "4". Then the category label
        // keeps whatever text the row last showed, and SearchHelper receives null text.
        String text = null;
        String sortText = null;

        switch (word.type) {

            case "0": // 실시간

                text = word.title;
                sortText = context.getString(R.string.search_auto_type_live);
                break;

            case "1": // VOD
                text = word.title;
                sortText = context.getString(R.string.search_auto_type_movie);
                break;

            case "2": // 클립

                // Clip entries carry their name in clip_title rather than title.
                text = word.clip_title;
                sortText = context.getString(R.string.search_auto_type_clip);
                break;

            case "3": // 인물

                // Person entries use nameKor as their display text.
                text = word.nameKor;
                sortText = context.getString(R.string.search_auto_type_person);
                break;

            case "5": // BVOD
                text = word.title;
                sortText = context.getString(R.string.search_auto_type_vod);
                break;

        }

        if (sortText != null)
            binding.searchListSortText.setText(sortText);

        // Passes the chosen text, the row's text view and word.query together, so the query can be
        // marked inside the shown text.
        SearchHelper.getInstance(context).setSpecialTextColor(binding.searchListText, text, word.query);

        binding.searchAutoListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {


                    // Each case sends, under the "contents_list" key, the same field the display
                    // switch chose, plus the type code. The item is read back from the binding, so
                    // the word bound at click time is used.
                    switch (word.type) {

                        case "0": // 실시간
                            sendSearchBroadcast("contents_list", binding.getItem().title, binding.getItem().type);
                            break;

                        case "1": // VOD

                            sendSearchBroadcast("contents_list", binding.getItem().title, binding.getItem().type);
                            break;

                        case "2": // 클립

                            sendSearchBroadcast("contents_list", binding.getItem().clip_title, binding.getItem().type);
                            break;

                        case "3": // 인물

                            sendSearchBroadcast("contents_list", binding.getItem().nameKor, binding.getItem().type);
                            break;

                        case "5": // BVOD

                            sendSearchBroadcast("contents_list", binding.getItem().title, binding.getItem().type);
                            break;

                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
