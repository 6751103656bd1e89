/*
 * Shows a machine translation of a word or phrase. On the first getView it inflates the layout,
 * shows the result area and hides the progress bar. It then fills in the source text, the
 * translation and a credit line from the TranslateServer result. Server settings decide whether a
 * link to a professional translation page is shown. The view is cached, so later calls return it
 * unchanged.
 */
package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmerel.common.activities.SimpleWebViewActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.results2.TranslateServer;

public class MachineTranslationView {

    private TranslateServer result;
    private View view;
    private String word;

    public MachineTranslationView(TranslateServer result, String word) {
        this.result = result;
        this.word = word;
    }

    public View getView(final Context context) {
        if (view == null)
        {
            view=LayoutInflater.from(context).inflate(ResourceIds.Layout2.machine_translate, null);
            // The result is already available when the view is built, so the result area is shown
            // and the spinner hidden at once.
            view.findViewById(ResourceIds.Id.machineTraslationInnerResult).setVisibility(View.VISIBLE);
            view.findViewById(ResourceIds.Id.machineTranslateProgressBar).setVisibility(View.GONE);

            TextView txtInputMeaning = (TextView) view.findViewById(ResourceIds.Id.txtInputMeaning);
            txtInputMeaning.setText(word);

            EditText txtSentenceTranslation = (EditText) view.findViewById(ResourceIds.Id.txtSentenceTranslation);
            if (result.Translate != null)
            {
                // Every "." is removed, not only a final one, and the text is then trimmed. For
                // example, "Hello. World." becomes "Hello World".
                txtSentenceTranslation.setText(result.Translate.replace(".","").trim());

                TextView txtPoweredBy= (TextView) view.findViewById(ResourceIds.Id.txtPoweredBy);
                // The credit line is filled only when both a translation and a brand are present;
                // otherwise the layout's own text stays.
                if (result.ServerBrand!=null)
                {
                    txtPoweredBy.setText(context.getText(ResourceIds.StringIds.MACHINE_TRANSLATE_CREDIT) + " " +result.ServerBrand);
                }
            }


            final View targumoreContainer = view.findViewById(ResourceIds.Id.targumore_link_container);
            final BritannicaAppliction appliction = BritannicaAppliction.getInstance();
            // A setting value of "-1" turns the link off and hides its container.
            if(!appliction.serverSettings.Config_targumore_url.equals("-1"))
            {
                TextView targumore_link = (TextView) view.findViewById(ResourceIds.Id.targumore_link);
                targumore_link.setText(appliction.serverSettings.Config_targumore_text);
                targumoreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,"ProfessionalTranslationLinkClick");
                        Intent intent = new Intent(context, SimpleWebViewActivity.class);
                        // The URL is read from the settings again on each click, while the choice
                        // to show the link was made when the view was built.
                        intent.setData(Uri.parse(appliction.serverSettings.Config_targumore_url));
                        context.startActivity(intent);
                    }
                });
            }
            else
            {
                targumoreContainer.setVisibility(View.GONE);
            }

        }


        return view;
    }
}
