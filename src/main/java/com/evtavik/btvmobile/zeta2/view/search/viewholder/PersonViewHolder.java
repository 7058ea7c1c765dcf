/*
 * Binds one person search result. It loads the photo from the person image server and shows the
 * highlighted Korean name, the occupation and the birth date, each hidden or cleared when empty. A
 * click opens PersonActivity with the result's skbCid as the person id.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.SearchPersonListBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;

public class PersonViewHolder extends SearchResultViewHolder<Content> {

    SearchPersonListBinding binding;
    Context context;
    AppConfig configManager;

    public PersonViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
        configManager = new AppConfig(context);
    }

    @Override
    public void bind(final Content item) {
        binding.setItem(item);

        String url = ImageLoader.makeFullImageUrl(configManager.get_CONFIG_IMAGE_PERSON_SERVER(), item.photoImg);
        // The default character drawable is passed to loadImage for when no photo can be shown.
        ImageLoader.loadImage(binding.searchPersonPoster, url, R.drawable.img_default_character);

        // An empty name clears the title text so a recycled row does not show the previous person.
        if (!CommonUtil.isEmpty(item.nameKor)) {
            SearchHelper.getInstance(context).setSpecialTextColor(
                    binding.searchPersonTitle, item.nameKor, item.mQueryStr);
        } else {
            binding.searchPersonTitle.setText("");
        }

        if (!CommonUtil.isEmpty(item.occupation)) {
            binding.searchPersonSub.setVisibility(View.VISIBLE);
            binding.searchPersonSub.setText(item.occupation);
        } else {
            binding.searchPersonSub.setVisibility(View.GONE);
            binding.searchPersonSub.setText("");
        }

        // "0000.00.00" counts as no birth date; otherwise the text is the localized birth label, a
        // space and the raw date.
        if (!CommonUtil.isEmpty(item.birth) && !"0000.00.00".equals(item.birth)) {
            binding.searchPersonBirth.setVisibility(View.VISIBLE);
            binding.searchPersonBirth.setText(context.getString(R.string.search_result_person_birth) + " " + item.birth);
        } else {
            binding.searchPersonBirth.setVisibility(View.GONE);
            binding.searchPersonBirth.setText("");
        }


        binding.searchPersonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("person_id", binding.getItem().skbCid);
                // With SINGLE_TOP and CLEAR_TOP, an existing PersonActivity in the task has the
                // activities above it cleared and receives this intent through onNewIntent instead
                // of a new instance being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

    }
}
