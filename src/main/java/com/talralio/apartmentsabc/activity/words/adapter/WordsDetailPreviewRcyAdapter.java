/*
 * Renders one word's full detail as a single flat RecyclerView list. The list holds a headword row
 * with pronunciations and an explanation row. It can also hold a row of other word forms, a
 * sentence header with one row per example sentence, and a phrase header with one row per phrase.
 * addList fills the types list with the view type of each row and records in mPosition the first
 * row of each type, so onBindViewHolder can subtract that start from the adapter position to get
 * an index into the matching data list. Five visibility flags hide a section by setting its
 * container to GONE, leaving its rows in place, and text sizes are scaled by fontSizePercent.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.common.bean.words.WordsInfoBean;
import com.baidu.ocr.ui.R;
import com.library.flowlayout.LineFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FlowTagAdapter;

/**
 * Each row's view type is one of the TYPE_ constants. The single-row types (headword, explanation,
 * exchange, sentence header, phrase header) take one row each, while sentence and phrase content
 * take one row per list element.
 */
public class WordsDetailPreviewRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 分类
     */
    public final static int TYPE_ONE = 1;//释义词条显示
    public final static int TYPE_TWO = 2;//释义内容显示
    public final static int TYPE_THREE = 3;//其他形式显示
    public final static int TYPE_FOUR = 4;//例句头部显示
    public final static int TYPE_FIVE = 5;//例句内容显示
    public final static int TYPE_SIX = 6;//词组头部显示
    public final static int TYPE_SEVEN = 7;//词组内容显示
    public final static int TYPE_EIGHT = 8;

    /**
     * Kept from the constructor's context and reused for every inflate in onCreateViewHolder.
     */
    private LayoutInflater mLayoutInflater;
    private final Context mContext;

    /**
     * The section flags are read only at bind time, and each setter below calls
     * notifyDataSetChanged so rows already on screen rebind with the new value. A hidden section
     * keeps its entries in types; only its container view goes GONE, so it still counts toward
     * getItemCount.
     */
    private boolean mShowWords = true;//显示释义词条
    private boolean mShowExplanation = true;//显示释义内容
    private boolean mShowExchange = true;//显示其他形式
    private boolean mShowSentence = true;//显示例句
    private boolean mShowPhrase = true;//显示词组
    /**
     * Percentage applied to each base dimension: 100 keeps the dimen size as is, and 150 turns the
     * 16sp dimension into 24sp worth of pixels.
     */
    private int fontSizePercent = 100;//字体大小的百分比

    /**
     * Word currently shown. The explanation, exchange and pronunciation data are read from this
     * bean at bind time.
     */
    private WordsInfoBean mWordsInfoBean;
    /**
     * Holds only the current word, so passing it to addListByType reserves exactly one row for
     * each single-row section.
     */
    private ArrayList<WordsInfoBean> wordsInfoBeans;
    private List<WordsInfoBean.SentenceBean> sentenceBeans;
    private List<WordsInfoBean.PhraseBean> phraseBeans;
    /**
     * View type of each adapter position, in display order. Its size is the item count.
     */
    private List<Integer> types = new ArrayList<>();
    /**
     * First adapter position of each view type, used to turn an adapter position into an index
     * within that type's data list.
     */
    private Map<Integer, Integer> mPosition = new HashMap<>();
    private List<WordsInfoBean.ExchangeObjBean> exchangeObjBeans;

    /**
     * The inflater is created once here from the given context and reused for every row type.
     */
    public WordsDetailPreviewRcyAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setWordsVisibility(boolean visibility) {
        mShowWords = visibility;
        notifyDataSetChanged();
    }

    public void setExplanationVisibility(boolean visibility) {
        mShowExplanation = visibility;
        notifyDataSetChanged();
    }

    public void setExchangeVisibility(boolean visibility) {
        mShowExchange = visibility;
        notifyDataSetChanged();
    }

    public void setSentenceVisibility(boolean visibility) {
        mShowSentence = visibility;
        notifyDataSetChanged();
    }

    public void setPhraseVisibility(boolean visibility) {
        mShowPhrase = visibility;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value. Rows pick it up the next time they are bound, because no notify call
     * follows here.
     */
    public void setFontSizePercent(int percent) {
        fontSizePercent = percent;
    }

    /**
     * Records the current end of types as the start position for this type, then appends one entry
     * per list element. For example, with four entries already in types and a list of three
     * sentences, TYPE_FIVE starts at 4 and covers positions 4 to 6.
     */
    private void addListByType(int type, List list) {
        mPosition.put(type, types.size());
        for (int i = 0; i < list.size(); i++) {
            types.add(type);
        }
    }

    /**
     * Builds the rows for one word in a fixed order: headword, explanation, the optional exchange
     * row, the optional sentence header plus sentences, and the optional phrase header plus
     * phrases. It appends to types without clearing it, so clearList runs first when switching
     * words, and it does not notify the RecyclerView itself. Example: with exchange forms present,
     * three sentences and two phrases, types becomes [1,2,3,4,5,5,5,6,7,7] and mPosition becomes
     * {1:0, 2:1, 3:2, 4:3, 5:4, 6:7, 7:8}.
     */
    public void addList(WordsInfoBean wordsInfoBean) {
        mWordsInfoBean = wordsInfoBean;
        wordsInfoBeans = new ArrayList<>();
        sentenceBeans = new ArrayList<>();
        phraseBeans = new ArrayList<>();
        wordsInfoBeans.add(wordsInfoBean);
        // The sentence and phrase lists come straight from the bean and replace the empty lists
        // made just above. A null list skips its header and content rows below.
        sentenceBeans = mWordsInfoBean.getSentence();
        phraseBeans = mWordsInfoBean.getPhrase();
        addListByType(TYPE_ONE, wordsInfoBeans);
        addListByType(TYPE_TWO, wordsInfoBeans);
        // Only null is checked here. An empty exchange list still gets a row, which
        // onBindViewHolder then hides.
        if (mWordsInfoBean.getExchange_obj() != null) {
            addListByType(TYPE_THREE, wordsInfoBeans);
        }
        if (sentenceBeans != null) {
            addListByType(TYPE_FOUR, wordsInfoBeans);
            addListByType(TYPE_FIVE, sentenceBeans);
        }
        if (phraseBeans != null) {
            addListByType(TYPE_SIX, wordsInfoBeans);
            addListByType(TYPE_SEVEN, phraseBeans);
        }
    }

    /**
     * Resets the row index, empties the exchange tag adapter so the flow layout drops its tags,
     * and then notifies, so the list shows zero rows until addList fills it again.
     */
    public void clearList() {
        mPosition.clear();
        types.clear();
        if (mFlowAdapter != null) {
            mFlowAdapter.setDataList(new ArrayList<WordsInfoBean.ExchangeObjBean>());
            mFlowAdapter.notifyDataChanged();
            mFlowAdapter = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Tag adapter for the exchange row. A new one is made on every bind of that row, and clearList
     * empties and releases it.
     */
    private FlowTagAdapter<WordsInfoBean.ExchangeObjBean> mFlowAdapter;

    /**
     * Maps each TYPE_ constant to its own layout and holder class. The holder class must match the
     * cast that onBindViewHolder applies for that type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ONE:
                return new TypeOneViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_one, parent, false));
            case TYPE_TWO:
                return new TypeTwoViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_two, parent, false));
            case TYPE_THREE:
                return new TypeThreeViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_three, parent, false));
            case TYPE_FOUR:
                return new TypeFourViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_four, parent, false));
            case TYPE_FIVE:
                return new TypeFiveViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_five, parent, false));
            case TYPE_SIX:
                return new TypeSixViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_six, parent, false));
            case TYPE_SEVEN:
                return new TypeSevenViewHolder(mLayoutInflater.inflate(R.layout.rcv_words_detail_preview_item_type_seven, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type picks the branch and the data list, and commonPos picks the element inside that
        // list.
        int type = getItemViewType(position);
        // Index within the type's data list. For example, with sentences starting at position 4,
        // position 6 gives commonPos 2, which is the third sentence. For the single-row types it
        // is always 0.
        int commonPos = position - mPosition.get(type);
        // getDimension returns pixels already converted from sp. That is why every size below is
        // set with COMPLEX_UNIT_PX after multiplying by fontSizePercent / 100.
        float textSizeSmall = mContext.getResources().getDimension(R.dimen._16sp);
        float textSizeBig = mContext.getResources().getDimension(R.dimen._18sp);
        switch (type) {
            case TYPE_ONE:
                //显示释义词条 根据字体大小占百分比缩放
                if (mShowWords) {
                    ((TypeOneViewHolder) holder).ll_word.setVisibility(View.VISIBLE);
                } else {
                    ((TypeOneViewHolder) holder).ll_word.setVisibility(View.GONE);
                }
                // The headword uses the larger 38sp dimension, so at fontSizePercent 50 it is
                // drawn at 19sp worth of pixels.
                float textSize = (float) (fontSizePercent * 0.01F) * mContext.getResources().getDimension(R.dimen._38sp);
                TypeOneViewHolder typeOneViewHolder = ((TypeOneViewHolder) holder);
                typeOneViewHolder.tv_word.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                typeOneViewHolder.tv_word.setText(wordsInfoBeans.get(commonPos).getWord());
                // The pronunciation block is shown if at least one of the UK and US entries
                // exists. Each present entry is rendered as its name and its voice string
                // separated by a space.
                if (wordsInfoBeans.get(commonPos).getUk() != null || wordsInfoBeans.get(commonPos).getUs() != null) {
                    typeOneViewHolder.ll_pronunciation.setVisibility(View.VISIBLE);
                    if (wordsInfoBeans.get(commonPos).getUk() != null) {
                        typeOneViewHolder.tv_en_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSizePercent * 0.01F) * textSizeSmall);
                        typeOneViewHolder.tv_en_name.setText(String.format("%s %s", mWordsInfoBean.getUk().getName(), mWordsInfoBean.getUk().getVoice()));
                    }
                    if (wordsInfoBeans.get(commonPos).getUs() != null) {
                        typeOneViewHolder.tv_usa_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                        typeOneViewHolder.tv_usa_name.setText(String.format("%s %s", mWordsInfoBean.getUs().getName(), mWordsInfoBean.getUs().getVoice()));
                    }
                } else {
                    typeOneViewHolder.ll_pronunciation.setVisibility(View.GONE);
                }

                break;
            case TYPE_TWO:
                //显示释义内容 根据字体大小占百分比缩放
                if (mShowExplanation) {
                    ((TypeTwoViewHolder) holder).ll_explanation_obj.setVisibility(View.VISIBLE);
                } else {
                    ((TypeTwoViewHolder) holder).ll_explanation_obj.setVisibility(View.GONE);
                }
                // Explanations are joined one per line. The null-or-empty case below hides the
                // container even when mShowExplanation is true.
                List<String> explanation_obj = mWordsInfoBean.getExplanation_obj();
                if (explanation_obj != null && explanation_obj.size() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String sentenceBean : explanation_obj) {
                        // A newline is added only once the builder already holds text, so [a, b,
                        // c] becomes three lines with no leading or trailing newline.
                        if (!sb.toString().isEmpty()) {
                            sb.append("\n");
                        }
                        sb.append(sentenceBean);
                    }
                    TypeTwoViewHolder typeTwoViewHolder = ((TypeTwoViewHolder) holder);
                    // The section title uses the 18sp dimension and the body uses the 16sp
                    // dimension, both scaled by the same percentage.
                    typeTwoViewHolder.tv_explanation_obj.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (fontSizePercent * 0.01F) * textSizeBig);
                    typeTwoViewHolder.tv_explanation_obj_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                    typeTwoViewHolder.tv_explanation_obj_content.setText(sb.toString());
                } else {
                    ((TypeTwoViewHolder) holder).ll_explanation_obj.setVisibility(View.GONE);
                }
                break;
            case TYPE_THREE:
                //显示其他形式 根据字体大小占百分比缩放
                ((TypeThreeViewHolder) holder).tv_exchange_obj.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig * (float) (fontSizePercent * 0.01F));
                if (mShowExchange) {
                    ((TypeThreeViewHolder) holder).ll_exchange_obj.setVisibility(View.VISIBLE);
                } else {
                    ((TypeThreeViewHolder) holder).ll_exchange_obj.setVisibility(View.GONE);
                }
                // A new FlowTagAdapter is built from the bean's exchange list on each bind and
                // kept in mFlowAdapter so that clearList can empty it later. A null or empty list
                // hides the row instead.
                if (mWordsInfoBean.getExchange_obj() != null && mWordsInfoBean.getExchange_obj().size() != 0) {
                    mFlowAdapter = new FlowTagAdapter<WordsInfoBean.ExchangeObjBean>(mContext, mWordsInfoBean.getExchange_obj()) {
                        @Override
                        public int getLayoutId(int position) {
                            return R.layout.rcv_words_detail_international_phonetic_item;
                        }

                        @Override
                        public void onBindView(WordsInfoBean.ExchangeObjBean bean, View view) {
                            TextView tv_itme_title = view.findViewById(R.id.tv_itme_title);
                            TextView tv_itme_content = view.findViewById(R.id.tv_itme_content);
                            // Each tag shows the form's key followed by a full-width colon, then
                            // its value underlined in the value's own text color.
                            tv_itme_title.setText(String.format("%s：", bean.getKey()));
                            tv_itme_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                            tv_itme_content.setText(bean.getValue());
                            tv_itme_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                            tv_itme_content.getPaint().setUnderlineText(true);//下划线与字体同色
                            tv_itme_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    };
                    ((TypeThreeViewHolder) holder).flowLayout.setAdapter(mFlowAdapter);
                } else {
                    ((TypeThreeViewHolder) holder).ll_exchange_obj.setVisibility(View.GONE);
                }

                break;
            case TYPE_FOUR:
                // The sentence header follows mShowSentence, the same flag the sentence rows use,
                // so the header and its list show or hide together.
                if (mShowSentence) {
                    ((TypeFourViewHolder) holder).ll_sentence_title.setVisibility(View.VISIBLE);
                } else {
                    ((TypeFourViewHolder) holder).ll_sentence_title.setVisibility(View.GONE);
                }
                ((TypeFourViewHolder) holder).tv_sentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig * (float) (fontSizePercent * 0.01F));
                break;
            case TYPE_FIVE:
                //显示例句内容 根据字体大小占百分比缩放
                if (mShowSentence) {
                    ((TypeFiveViewHolder) holder).ll_sentence_list.setVisibility(View.VISIBLE);
                } else {
                    ((TypeFiveViewHolder) holder).ll_sentence_list.setVisibility(View.GONE);
                }
                TypeFiveViewHolder typeFiveViewHolder = ((TypeFiveViewHolder) holder);
                // The divider is reset to GONE first because holders are recycled between
                // positions. It is then shown only under the last sentence, where commonPos equals
                // the list size minus one.
                typeFiveViewHolder.iv_line.setVisibility(View.GONE);
                if (sentenceBeans.size() - 1 == commonPos) {
                    typeFiveViewHolder.iv_line.setVisibility(View.VISIBLE);
                }
                typeFiveViewHolder.tv_sentence_en.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                typeFiveViewHolder.tv_sentence_en.setText(sentenceBeans.get(commonPos).getSen_en());

                typeFiveViewHolder.tv_sentence_cn.setText(sentenceBeans.get(commonPos).getSen_cn());
                typeFiveViewHolder.tv_sentence_cn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                break;
            case TYPE_SIX:
                //词组头部显示 根据字体大小占百分比缩放
                if (mShowPhrase) {
                    ((TypeSixViewHolder) holder).ll_phrase_title.setVisibility(View.VISIBLE);
                } else {
                    ((TypeSixViewHolder) holder).ll_phrase_title.setVisibility(View.GONE);
                }
                ((TypeSixViewHolder) holder).tv_phrase.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig * (float) (fontSizePercent * 0.01F));
                break;
            case TYPE_SEVEN:
                //词组内容显示 根据字体大小占百分比缩放
                if (mShowPhrase) {
                    ((TypeSevenViewHolder) holder).ll_phrase_list.setVisibility(View.VISIBLE);
                } else {
                    ((TypeSevenViewHolder) holder).ll_phrase_list.setVisibility(View.GONE);
                }
                TypeSevenViewHolder typeSevenViewHolder = ((TypeSevenViewHolder) holder);
                // Same divider rule as for sentences: it is cleared on each bind and shown only on
                // the final phrase row.
                typeSevenViewHolder.iv_line.setVisibility(View.GONE);
                if (phraseBeans.size() - 1 == commonPos) {
                    typeSevenViewHolder.iv_line.setVisibility(View.VISIBLE);
                }
                typeSevenViewHolder.tv_phrase_en.setText(phraseBeans.get(commonPos).getCizu_name());
                typeSevenViewHolder.tv_phrase_en.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                typeSevenViewHolder.tv_phrase_cn.setText(phraseBeans.get(commonPos).getCizu_mean());
                typeSevenViewHolder.tv_phrase_cn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSmall * (float) (fontSizePercent * 0.01F));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in types, including rows whose section is currently hidden.
        return types.size();
    }

    /**
     * Holder for the headword row. ll_word is toggled by mShowWords, and ll_pronunciation holds
     * the UK and US lines.
     */
    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_word;
        public LinearLayout ll_pronunciation;
        public TextView tv_word;
        public TextView tv_en_name;
        public TextView tv_usa_name;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            ll_word = itemView.findViewById(R.id.ll_word);
            tv_word = itemView.findViewById(R.id.tv_word);
            ll_pronunciation = itemView.findViewById(R.id.ll_pronunciation);
            tv_en_name = itemView.findViewById(R.id.tv_en_name);
            tv_usa_name = itemView.findViewById(R.id.tv_usa_name);
        }
    }

    /**
     * Holder for the explanation row. The whole ll_explanation_obj container is hidden either by
     * the flag or when there are no explanations.
     */
    public class TypeTwoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_explanation_obj;
        public TextView tv_explanation_obj;
        public TextView tv_explanation_obj_content;

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            ll_explanation_obj = itemView.findViewById(R.id.ll_explanation_obj);
            tv_explanation_obj = itemView.findViewById(R.id.tv_explanation_obj);
            tv_explanation_obj_content = itemView.findViewById(R.id.tv_explanation_obj_content);
        }
    }

    /**
     * Holder for the exchange row. flowLayout receives the FlowTagAdapter, which lays out each
     * word form as a tag.
     */
    public class TypeThreeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_exchange_obj;
        public TextView tv_exchange_obj;
        public LineFlowLayout flowLayout;

        public TypeThreeViewHolder(View itemView) {
            super(itemView);
            ll_exchange_obj = itemView.findViewById(R.id.ll_exchange_obj);
            tv_exchange_obj = itemView.findViewById(R.id.tv_exchange_obj);
            flowLayout = itemView.findViewById(R.id.flow_layout);
        }
    }

    public class TypeFourViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sentence;
        public LinearLayout ll_sentence_title;

        public TypeFourViewHolder(View itemView) {
            super(itemView);
            tv_sentence = itemView.findViewById(R.id.tv_sentence);
            ll_sentence_title = itemView.findViewById(R.id.ll_sentence_title);
        }
    }


    /**
     * Holder for one example sentence. iv_line is the divider shown only under the last sentence.
     */
    public class TypeFiveViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sentence_en;
        public TextView tv_sentence_cn;
        public ImageView iv_line;
        public LinearLayout ll_sentence_list;

        public TypeFiveViewHolder(View itemView) {
            super(itemView);
            tv_sentence_en = itemView.findViewById(R.id.tv_sentence_en);
            tv_sentence_cn = itemView.findViewById(R.id.tv_sentence_cn);
            iv_line = itemView.findViewById(R.id.iv_line);
            ll_sentence_list = itemView.findViewById(R.id.ll_sentence_list);
        }
    }

    public class TypeSixViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_phrase_title;
        public TextView tv_phrase;

        public TypeSixViewHolder(View itemView) {
            super(itemView);
            ll_phrase_title = itemView.findViewById(R.id.ll_phrase_title);
            tv_phrase = itemView.findViewById(R.id.tv_phrase);
        }
    }

    /**
     * Holder for one phrase. Its divider follows the same last-row rule as the sentence holder.
     */
    public class TypeSevenViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_phrase_en;
        public TextView tv_phrase_cn;
        public ImageView iv_line;
        public LinearLayout ll_phrase_list;

        public TypeSevenViewHolder(View itemView) {
            super(itemView);
            tv_phrase_en = itemView.findViewById(R.id.tv_phrase_en);
            tv_phrase_cn = itemView.findViewById(R.id.tv_phrase_cn);
            iv_line = itemView.findViewById(R.id.iv_line);
            ll_phrase_list = itemView.findViewById(R.id.ll_phrase_list);
        }
    }
}
