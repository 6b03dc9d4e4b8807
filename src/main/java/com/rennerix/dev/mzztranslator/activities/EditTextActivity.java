/*
 * Screen for editing text before it is translated: it pre-fills an input box from the optional
 * "editText" extra and offers clear, cancel and translate buttons. Translate sends non-empty text
 * to MainActivity under the "messagefromedittext" extra, and MainActivity passes it on to its
 * TextFragment. Cancel and the back key return to MainActivity with no extra. Every path that
 * leaves starts MainActivity and then finishes this activity, so it does not stay on the back
 * stack.
 */
package com.rennerix.dev.mzztranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rennerix.dev.mzztranslator.R;

public class EditTextActivity extends AppCompatActivity implements View.OnClickListener {
    Button clear,cancel,translate;
    EditText edtInput;
    private static FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        String mEditText=null;
        Bundle extras=getIntent().getExtras();
        if(extras==null){
            mEditText=null;
        }
        else{
            mEditText=extras.getString("editText");
        }
        fragmentManager=getSupportFragmentManager();
        edtInput=findViewById(R.id.edtInput);
        clear=findViewById(R.id.clear);
        cancel=findViewById(R.id.cancel);
        translate=findViewById(R.id.translate);
        // A missing bundle and a missing key both leave mEditText null, so the box keeps its
        // layout default.
        if(mEditText!=null)
            edtInput.setText(mEditText);

        clear.setOnClickListener(this);
        cancel.setOnClickListener(this);
        translate.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear:
                edtInput.setText("");
                break;

            case R.id.cancel:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.translate:
                String strSequence=edtInput.getText().toString();
                // Both tests catch only the empty string, so text made only of spaces still passes
                // and is sent.
                if(strSequence.length()==0 || strSequence.equals("")){
                    Toast.makeText(this, "Please enter Text.", Toast.LENGTH_SHORT).show();
                }
                else{
                    Intent i = new Intent(this, MainActivity.class);
                    i.putExtra("messagefromedittext", strSequence);
                    startActivity(i);
                    finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
